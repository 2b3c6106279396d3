// Stand-in for Minecraft's HolderLookup: reads the entries and tags of registries.
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface HolderLookup<T>
{
	Stream<Holder.Reference<T>> listElements();

	Optional<Holder.Reference<T>> get(ResourceKey<T> key);

	Optional<HolderSet.Named<T>> get(TagKey<T> tag);

	default Holder.Reference<T> getOrThrow(ResourceKey<T> key)
	{
		return get(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
	}

	interface RegistryLookup<T> extends HolderLookup<T>
	{
		ResourceKey<? extends Registry<? extends T>> key();
	}

	interface Provider
	{
		<T> Optional<RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key);

		default <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key)
		{
			return this.<T>lookup(key).orElseThrow(() -> new IllegalStateException("Registry " + key.location() + " not found"));
		}

		@SuppressWarnings("unchecked")
		static Provider create(Stream<? extends RegistryLookup<?>> lookups)
		{
			// With two lookups under the same key, the later one is kept here, whereas the game
			// collects into a map that throws on a duplicate key.
			Map<ResourceKey<?>, RegistryLookup<?>> byKey = lookups.collect(Collectors.toMap(RegistryLookup::key, lookup -> lookup, (a, b) -> b));
			return new Provider()
			{
				@Override
				public <T> Optional<RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key)
				{
					return Optional.ofNullable((RegistryLookup<T>) byKey.get(key));
				}
			};
		}
	}
}
