/*
 * The custom item renderer of the blood bottle and Bloodlust, whose baked model reports isCustomRenderer. It
 * draws the stack's baked model with the stack's blood tier as model data, so the quads come from that
 * tier's texture; a tier without a texture draws nothing.
 */
package net.zensator.dreadful_curses.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.zensator.dreadful_curses.component.blood.BloodTierModelData;

public final class BloodTieredItemRenderer extends BlockEntityWithoutLevelRenderer
{
	@Override
	public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack pose, MultiBufferSource buffer, int packedLight, int packedOverlay)
	{
		ItemRenderer itemRenderer = Minecraft.getInstance().getItemRenderer();
		BakedModel model = itemRenderer.getModel(stack, null, null, 0);
		ModelData data = ModelData.builder().with(BloodTierModelData.KEY, BloodTierModelData.of(stack)).build();
		RandomSource random = RandomSource.create(42L);
		for (RenderType renderType : model.getRenderTypes(null, random, data).types())
		{
			itemRenderer.renderQuadList(pose, buffer.getBuffer(renderType), model.getQuads(null, null, random, data, renderType), stack, packedLight, packedOverlay);
		}
	}
}
