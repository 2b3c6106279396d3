// Stand-in for Minecraft's ItemTransforms: a model's display transforms, all identity here (no "display" is read).
package net.minecraft.client.renderer.block.model;

import net.minecraft.world.item.ItemDisplayContext;

public class ItemTransforms
{
	public static final ItemTransforms NO_TRANSFORMS = new ItemTransforms();

	public ItemTransform getTransform(ItemDisplayContext context)
	{
		return ItemTransform.NO_TRANSFORM;
	}
}
