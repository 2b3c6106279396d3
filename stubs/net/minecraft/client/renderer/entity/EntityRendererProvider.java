// Stand-in for Minecraft's EntityRendererProvider: only its Context, what renderers and layers are made with.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.ItemInHandRenderer;

public interface EntityRendererProvider
{
	class Context
	{
		private final ItemInHandRenderer itemInHandRenderer;

		public Context(ItemInHandRenderer itemInHandRenderer)
		{
			this.itemInHandRenderer = itemInHandRenderer;
		}

		public ItemInHandRenderer getItemInHandRenderer()
		{
			return this.itemInHandRenderer;
		}
	}
}
