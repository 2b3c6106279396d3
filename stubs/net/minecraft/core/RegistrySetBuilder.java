// Stand-in for Minecraft's RegistrySetBuilder: data pack registries filled by bootstrap functions.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder
{
	private final List<Supplier<Registry<?>>> entries = new ArrayList<>();

	public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap)
	{
		this.entries.add(() ->
		{
			Registry<T> registry = new Registry<>(key);
			bootstrap.run(registry::register);
			return registry;
		});
		return this;
	}

	/**
	 * Reruns each bootstrap per call; Minecraft's build takes a RegistryAccess and returns a
	 * lookup provider.
	 */
	public List<Registry<?>> build()
	{
		return this.entries.stream().<Registry<?>>map(Supplier::get).toList();
	}

	@FunctionalInterface
	public interface RegistryBootstrap<T>
	{
		void run(BootstrapContext<T> context);
	}
}
