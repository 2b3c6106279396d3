// Stand-in for Minecraft's ItemTransform: one display transform; only the identity exists here.
package net.minecraft.client.renderer.block.model;

import com.mojang.blaze3d.vertex.PoseStack;

public class ItemTransform
{
	public static final ItemTransform NO_TRANSFORM = new ItemTransform();

	public void apply(boolean leftHand, PoseStack pose)
	{
	}
}
