// Stand-in for NeoForge's EntityRenderersEvent: here only AddLayers, where mods add layers to the renderers.
package net.neoforged.neoforge.client.event;

import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent
{
	public static class AddLayers extends EntityRenderersEvent
	{
		private final Map<EntityType<?>, EntityRenderer<?>> renderers;
		private final EntityRendererProvider.Context context;

		public AddLayers(Map<EntityType<?>, EntityRenderer<?>> renderers, EntityRendererProvider.Context context)
		{
			this.renderers = renderers;
			this.context = context;
		}

		public EntityRenderer<?> getRenderer(EntityType<?> type)
		{
			return this.renderers.get(type);
		}

		public EntityRendererProvider.Context getContext()
		{
			return this.context;
		}
	}
}
