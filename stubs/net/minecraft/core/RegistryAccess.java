// Stand-in for Minecraft's RegistryAccess: the registries a level or server sees.
package net.minecraft.core;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider
{
	<E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);

	/**
	 * Streams bare registries; Minecraft streams RegistryEntry pairs of key and registry.
	 */
	Stream<Registry<?>> registries();

	default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key)
	{
		return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
	}

	@Override
	default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key)
	{
		return this.<T>registry(key).map(registry -> registry);
	}

	@SuppressWarnings("unchecked")
	static RegistryAccess of(Collection<Registry<?>> registries)
	{
		Map<ResourceKey<?>, Registry<?>> byKey = new LinkedHashMap<>();
		registries.forEach(registry -> byKey.put(registry.key(), registry));
		return new RegistryAccess()
		{
			@Override
			public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key)
			{
				return Optional.ofNullable((Registry<E>) byKey.get(key));
			}

			@Override
			public Stream<Registry<?>> registries()
			{
				return byKey.values().stream();
			}
		};
	}
}
