// Stand-in for Minecraft's GuiGraphics: records sprites and items drawn; items and tooltips draw as the game does.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import team.lodestar.lodestone.handlers.screenparticle.ParticleEmitterHandler;

public class GuiGraphics
{
	private final PoseStack pose = new PoseStack();
	private final MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
	public final List<ResourceLocation> sprites = new ArrayList<>();
	public final List<ItemStack> items = new ArrayList<>();

	public PoseStack pose()
	{
		return this.pose;
	}

	public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height)
	{
		// Only records the sprite and draws nothing, unlike the game, which blits it at the given
		// place and size.
		this.sprites.add(sprite);
	}

	public void renderItem(ItemStack stack, int x, int y)
	{
		this.items.add(stack);
		ItemRenderer renderer = Minecraft.getInstance().getItemRenderer();
		renderer.render(stack, ItemDisplayContext.GUI, false, this.pose, this.buffers, LightTexture.FULL_BRIGHT, 655360, renderer.getModel(stack, null, null, 0));
		ParticleEmitterHandler.renderItem(stack, x, y);
	}

	public void renderTooltip(Font font, List<Component> lines, Optional<TooltipComponent> image, int x, int y)
	{
		// Every line and the image row are drawn at the same x and y with no background, while the
		// game stacks them in a framed box.
		lines.forEach(line -> font.drawInBatch(line, x, y, -1, true, this.pose.last().pose(), this.buffers, Font.DisplayMode.NORMAL, 0, LightTexture.FULL_BRIGHT));
		image.map(ClientTooltipComponent::create).ifPresent(row ->
		{
			row.renderText(font, x, y, this.pose.last().pose(), this.buffers);
			row.renderImage(font, x, y, this);
		});
	}
}
