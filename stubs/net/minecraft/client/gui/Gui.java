// Stand-in for Minecraft's Gui: the hud, here only the food bar of the local player, drawn as the game does.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

public class Gui
{
	private static final ResourceLocation FOOD_EMPTY_HUNGER_SPRITE = ResourceLocation.withDefaultNamespace("hud/food_empty_hunger");
	private static final ResourceLocation FOOD_HALF_HUNGER_SPRITE = ResourceLocation.withDefaultNamespace("hud/food_half_hunger");
	private static final ResourceLocation FOOD_FULL_HUNGER_SPRITE = ResourceLocation.withDefaultNamespace("hud/food_full_hunger");
	private static final ResourceLocation FOOD_EMPTY_SPRITE = ResourceLocation.withDefaultNamespace("hud/food_empty");
	private static final ResourceLocation FOOD_HALF_SPRITE = ResourceLocation.withDefaultNamespace("hud/food_half");
	private static final ResourceLocation FOOD_FULL_SPRITE = ResourceLocation.withDefaultNamespace("hud/food_full");

	public void render(GuiGraphics graphics, DeltaTracker deltaTracker)
	{
		Player player = Minecraft.getInstance().player;
		if (player != null)
		{
			// The screen is fixed at 1920 by 1080 here, where the game uses the scaled window
			// size, and the food icons never shake at zero saturation as the game's do.
			renderFood(graphics, player, 1080 - 39, 1920 / 2 + 91);
		}
	}

	private void renderFood(GuiGraphics graphics, Player player, int y, int x)
	{
		int food = player.getFoodData().getFoodLevel();
		boolean hunger = player.hasEffect(MobEffects.HUNGER);
		for (int i = 0; i < 10; i++)
		{
			int left = x - i * 8 - 9;
			graphics.blitSprite(hunger ? FOOD_EMPTY_HUNGER_SPRITE : FOOD_EMPTY_SPRITE, left, y, 9, 9);
			if (i * 2 + 1 < food)
			{
				graphics.blitSprite(hunger ? FOOD_FULL_HUNGER_SPRITE : FOOD_FULL_SPRITE, left, y, 9, 9);
			}
			if (i * 2 + 1 == food)
			{
				graphics.blitSprite(hunger ? FOOD_HALF_HUNGER_SPRITE : FOOD_HALF_SPRITE, left, y, 9, 9);
			}
		}
	}
}
