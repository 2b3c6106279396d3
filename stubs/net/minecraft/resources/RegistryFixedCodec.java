// Stand-in for Minecraft's RegistryFixedCodec: a registry entry written as its id and read back through RegistryOps.
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;

public final class RegistryFixedCodec<E> implements Codec<Holder<E>>
{
	private final ResourceKey<? extends Registry<E>> registryKey;

	private RegistryFixedCodec(ResourceKey<? extends Registry<E>> registryKey)
	{
		this.registryKey = registryKey;
	}

	public static <E> RegistryFixedCodec<E> create(ResourceKey<? extends Registry<E>> registryKey)
	{
		return new RegistryFixedCodec<>(registryKey);
	}

	@Override
	public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Holder<E> holder)
	{
		// Encodes with any ops, unlike Minecraft, which fails without RegistryOps or for a holder
		// from another registry set.
		return holder.getKey() == null ? DataResult.error(() -> "Unregistered holder " + holder) : ResourceLocation.CODEC.encodeStart(ops, holder.getKey().location());
	}

	@Override
	public <T> DataResult<Holder<E>> parse(DynamicOps<T> ops, T input)
	{
		if (!(ops instanceof RegistryOps<T> registryOps))
		{
			return DataResult.error(() -> "Can't access registry " + this.registryKey.location());
		}
		return ResourceLocation.CODEC.parse(ops, input).flatMap(location -> registryOps.<E>lookup(this.registryKey)
			.flatMap(lookup -> lookup.get(ResourceKey.create(this.registryKey, location)))
			.<DataResult<Holder<E>>>map(DataResult::success)
			.orElseGet(() -> DataResult.error(() -> "Failed to get element " + location)));
	}
}
