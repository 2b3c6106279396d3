// Stand-in for NeoForge's ModelEvent: here only the registration of custom geometry loaders.
package net.neoforged.neoforge.client.event;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.model.geometry.IGeometryLoader;

public abstract class ModelEvent extends Event
{
	public static class RegisterGeometryLoaders extends ModelEvent implements IModBusEvent
	{
		private final Map<ResourceLocation, IGeometryLoader<?>> loaders;

		public RegisterGeometryLoaders(Map<ResourceLocation, IGeometryLoader<?>> loaders)
		{
			this.loaders = loaders;
		}

		public void register(ResourceLocation id, IGeometryLoader<?> loader)
		{
			// A second loader under the same id replaces the first here, while NeoForge rejects a
			// duplicate id.
			this.loaders.put(id, loader);
		}
	}
}
