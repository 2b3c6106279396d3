// Stand-in for Minecraft's GuiGraphics: records the sprites, items and text drawn through it.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics
{
	private final PoseStack pose = new PoseStack();
	public final List<ResourceLocation> sprites = new ArrayList<>();
	public final List<ItemStack> items = new ArrayList<>();

	public PoseStack pose()
	{
		return this.pose;
	}

	public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height)
	{
		this.sprites.add(sprite);
	}

	public void renderItem(ItemStack stack, int x, int y)
	{
		this.items.add(stack);
	}
}
