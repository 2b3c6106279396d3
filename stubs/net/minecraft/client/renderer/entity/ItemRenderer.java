// Stand-in for Minecraft's ItemRenderer: draws an item's model (or its custom renderer, if the model asks) and records the quads.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.model.data.ModelData;

public class ItemRenderer
{
	public final List<BakedQuad> drawn = new ArrayList<>();
	private final ModelManager modelManager;

	public ItemRenderer(ModelManager modelManager)
	{
		this.modelManager = modelManager;
	}

	public BakedModel getModel(ItemStack stack, Level level, LivingEntity entity, int seed)
	{
		// Ignores level, entity and seed and resolves no overrides, unlike Minecraft, which picks
		// the overridden model for the stack.
		return this.modelManager.getItemModel(stack.getItem());
	}

	public void render(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource buffers, int light, int overlay, BakedModel model)
	{
		if (stack.isEmpty())
		{
			return;
		}
		pose.pushPose();
		model = model.applyTransform(context, pose, leftHand);
		pose.translate(-0.5F, -0.5F, -0.5F);
		if (model.isCustomRenderer())
		{
			IClientItemExtensions.of(stack).getCustomRenderer().renderByItem(stack, context, pose, buffers, light, overlay);
		}
		else
		{
			renderQuadList(pose, buffers.getBuffer(RenderType.CUTOUT), model.getQuads(null, null, RandomSource.create(42L), ModelData.EMPTY, RenderType.CUTOUT), stack, light, overlay);
		}
		pose.popPose();
	}

	public void renderQuadList(PoseStack pose, VertexConsumer consumer, List<BakedQuad> quads, ItemStack stack, int light, int overlay)
	{
		// Only records the quads and writes no vertices to the consumer, unlike Minecraft.
		this.drawn.addAll(quads);
	}
}
