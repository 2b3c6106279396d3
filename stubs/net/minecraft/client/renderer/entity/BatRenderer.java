// Stand-in for Minecraft's BatRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.BatModel;
import net.minecraft.world.entity.ambient.Bat;

public class BatRenderer extends LivingEntityRenderer<Bat, BatModel>
{
	/**
	 * Builds its model directly, where Minecraft bakes it from the renderer context.
	 */
	public BatRenderer()
	{
		super(new BatModel());
	}
}
