// Stand-in for Minecraft's Holder: a registry entry (a reference with key and tags) or a bare value.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T>
{
	T value();

	ResourceKey<T> getKey();

	boolean is(TagKey<T> tag);

	Stream<TagKey<T>> tags();

	default Optional<ResourceKey<T>> unwrapKey()
	{
		return Optional.ofNullable(getKey());
	}

	default boolean is(ResourceKey<T> key)
	{
		return key != null && key.equals(getKey());
	}

	static <T> Holder<T> direct(T value)
	{
		return new Direct<>(value);
	}

	record Direct<T>(T value) implements Holder<T>
	{
		@Override
		public ResourceKey<T> getKey()
		{
			return null;
		}

		@Override
		public boolean is(TagKey<T> tag)
		{
			return false;
		}

		@Override
		public Stream<TagKey<T>> tags()
		{
			return Stream.empty();
		}
	}

	final class Reference<T> implements Holder<T>
	{
		private final ResourceKey<T> key;
		private final T value;
		private Set<TagKey<T>> tags = Set.of();

		/**
		 * Public, binding key and value at once; Minecraft builds references through factories and
		 * throws when reading an unbound key or value.
		 */
		public Reference(ResourceKey<T> key, T value)
		{
			this.key = key;
			this.value = value;
		}

		@Override
		public T value()
		{
			return this.value;
		}

		@Override
		public ResourceKey<T> getKey()
		{
			return this.key;
		}

		public ResourceKey<T> key()
		{
			return this.key;
		}

		@Override
		public boolean is(TagKey<T> tag)
		{
			return this.tags.contains(tag);
		}

		@Override
		public Stream<TagKey<T>> tags()
		{
			return this.tags.stream();
		}

		void bindTags(Set<TagKey<T>> tags)
		{
			this.tags = Set.copyOf(tags);
		}

		@Override
		public String toString()
		{
			return "Reference{" + this.key + "}";
		}
	}
}
