// Stand-in for Minecraft's WolfRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.WolfModel;
import net.minecraft.world.entity.animal.Wolf;

public class WolfRenderer extends LivingEntityRenderer<Wolf, WolfModel<Wolf>>
{
	/**
	 * Starts with no layers, where Minecraft's wolf renderer adds its collar layer.
	 */
	public WolfRenderer()
	{
		super(new WolfModel<>());
	}
}
