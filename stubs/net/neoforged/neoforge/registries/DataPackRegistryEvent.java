// Stand-in for NeoForge's DataPackRegistryEvent: mods declare registries that are loaded from data packs.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class DataPackRegistryEvent extends Event implements IModBusEvent
{
	public record Declared<T>(ResourceKey<Registry<T>> key, Codec<T> codec, Codec<T> networkCodec)
	{
	}

	public static class NewRegistry extends DataPackRegistryEvent
	{
		private final List<Declared<?>> registries = new ArrayList<>();

		public <T> void dataPackRegistry(ResourceKey<Registry<T>> key, Codec<T> codec, Codec<T> networkCodec)
		{
			this.registries.add(new Declared<>(key, codec, networkCodec));
		}

		public List<Declared<?>> getRegistries()
		{
			return this.registries;
		}
	}
}
