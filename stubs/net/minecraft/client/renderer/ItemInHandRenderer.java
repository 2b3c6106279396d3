// Stand-in for Minecraft's ItemInHandRenderer: records each item drawn in an entity's hand and draws it with the item renderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer
{
	public final List<Held> drawn = new ArrayList<>();
	private final ItemRenderer itemRenderer;

	public ItemInHandRenderer(ItemRenderer itemRenderer)
	{
		this.itemRenderer = itemRenderer;
	}

	public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource buffers, int light)
	{
		// Records each non-empty stack drawn, which Minecraft's renderer does not keep.
		if (!stack.isEmpty())
		{
			this.drawn.add(new Held(entity, stack, context));
			this.itemRenderer.render(stack, context, leftHand, pose, buffers, light, 655360, this.itemRenderer.getModel(stack, entity.level(), entity, entity.getId()));
		}
	}

	public record Held(LivingEntity entity, ItemStack stack, ItemDisplayContext context)
	{
	}
}
