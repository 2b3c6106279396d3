// Stand-in for Malum's GeasItemRenderer: draws a geas item as its geas's icon; Malum gives it to the geas item.
package com.sammy.malum.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.sammy.malum.client.screen.codex.helper.CodexRenderHelper;
import com.sammy.malum.core.handlers.GeasEffectHandler;
import com.sammy.malum.registry.common.item.MalumItems;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

@EventBusSubscriber(modid = "malum", value = Dist.CLIENT)
public class GeasItemRenderer extends BlockEntityWithoutLevelRenderer
{
	@Override
	public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack pose, MultiBufferSource buffer, int packedLight, int packedOverlay)
	{
		GeasEffectHandler.getStoredGeasEffect(stack).ifPresent(component ->
		{
			ResourceLocation id = component.geasEffectType().getRegistryName();
			CodexRenderHelper.renderGeasIcon(id.withPath("textures/geas/" + id.getPath() + ".png"), pose, component.geasEffectType(), 0, 0);
		});
	}

	@SubscribeEvent
	public static void registerClientExtensions(RegisterClientExtensionsEvent event)
	{
		event.registerItem(new IClientItemExtensions()
		{
			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer()
			{
				return new GeasItemRenderer();
			}
		}, MalumItems.GEAS.get());
	}
}
