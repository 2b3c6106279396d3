// Stand-in for NeoForge's AttachmentType: a default value, an optional save codec and sync codec.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class AttachmentType<T>
{
	private final Supplier<T> defaultValue;
	private final Codec<T> serializer;
	private final StreamCodec<? super RegistryFriendlyByteBuf, T> syncCodec;
	private final boolean copyOnDeath;

	private AttachmentType(Builder<T> builder)
	{
		this.defaultValue = builder.defaultValue;
		this.serializer = builder.serializer;
		this.syncCodec = builder.syncCodec;
		this.copyOnDeath = builder.copyOnDeath;
	}

	public static <T> Builder<T> builder(Supplier<T> defaultValue)
	{
		return new Builder<>(defaultValue);
	}

	public T createDefault()
	{
		return this.defaultValue.get();
	}

	public Codec<T> serializer()
	{
		return this.serializer;
	}

	public StreamCodec<? super RegistryFriendlyByteBuf, T> syncCodec()
	{
		return this.syncCodec;
	}

	public boolean copyOnDeath()
	{
		return this.copyOnDeath;
	}

	public static final class Builder<T>
	{
		private final Supplier<T> defaultValue;
		private Codec<T> serializer;
		private StreamCodec<? super RegistryFriendlyByteBuf, T> syncCodec;
		private boolean copyOnDeath;

		private Builder(Supplier<T> defaultValue)
		{
			this.defaultValue = defaultValue;
		}

		public Builder<T> serialize(Codec<T> codec)
		{
			this.serializer = codec;
			return this;
		}

		public Builder<T> sync(StreamCodec<? super RegistryFriendlyByteBuf, T> codec)
		{
			this.syncCodec = codec;
			return this;
		}

		public Builder<T> copyOnDeath()
		{
			this.copyOnDeath = true;
			return this;
		}

		public AttachmentType<T> build()
		{
			return new AttachmentType<>(this);
		}
	}
}
