// Stand-in for NeoForge's RegisterEvent: posted on the mod bus once per registry, for mods to fill it.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent
{
	private final Registry<?> registry;

	public RegisterEvent(Registry<?> registry)
	{
		this.registry = registry;
	}

	public ResourceKey<? extends Registry<?>> getRegistryKey()
	{
		return this.registry.key();
	}

	@SuppressWarnings("unchecked")
	public <T> void register(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation name, Supplier<T> valueSupplier)
	{
		if (this.registry.key().equals(registryKey))
		{
			Registry<T> registry = (Registry<T>) this.registry;
			registry.register(ResourceKey.create(registryKey, name), valueSupplier.get());
		}
	}
}
