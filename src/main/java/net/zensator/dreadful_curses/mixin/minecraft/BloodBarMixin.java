/*
 * Swaps the vanilla hunger bar icons for vampirism versions when the rendered player is a vampire.
 * A HEAD injection into Gui.renderFood decides once whether the player is a vampire and stores the
 * answer in a MixinExtras shared local. The ModifyArg handler then sees every sprite passed to
 * GuiGraphics.blitSprite in that same call and maps each vanilla food sprite to its counterpart.
 * The order matters: the flag must be set before any blit is intercepted.
 */
package net.zensator.dreadful_curses.mixin.minecraft;

import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalBooleanRef;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.zensator.dreadful_curses.DreadfulCurses;
import net.zensator.dreadful_curses.geas.vampirism.VampirismGeas;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public class BloodBarMixin {
	/**
	 * These shadowed constants are compared by reference in modifySprites, so they must be the
	 * very instances vanilla passes to blitSprite.
	 */
	@Shadow
	@Final
	private static ResourceLocation FOOD_EMPTY_HUNGER_SPRITE;

	@Shadow
	@Final
	private static ResourceLocation FOOD_HALF_HUNGER_SPRITE;

	@Shadow
	@Final
	private static ResourceLocation FOOD_FULL_HUNGER_SPRITE;

	@Shadow
	@Final
	private static ResourceLocation FOOD_EMPTY_SPRITE;

	@Shadow
	@Final
	private static ResourceLocation FOOD_HALF_SPRITE;

	@Shadow
	@Final
	private static ResourceLocation FOOD_FULL_SPRITE;

	@Inject(
			method = "renderFood",
			at = @At("HEAD")
			)
	private void preRenderFood(final GuiGraphics graphics, final Player player, final int y, final int x, final CallbackInfo callback,
							   @Share("isVampire") final LocalBooleanRef isVampire) {
		// Computed once per renderFood call rather than once per icon, because blitSprite runs
		// repeatedly for the drumsticks in a single call.
		isVampire.set(VampirismGeas.isVampire(player));
	}

	@ModifyArg(
			method = "renderFood",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/client/gui/GuiGraphics;blitSprite(Lnet/minecraft/resources/ResourceLocation;IIII)V"
					)
			)
	private ResourceLocation modifySprites(final ResourceLocation value,
										   @Share("isVampire") final LocalBooleanRef isVampire) {
		// A false flag skips all the checks below, so non-vampires see the vanilla bar.
		if (isVampire.get()) {
			// Uses identity comparison. Each plain or hunger-tinted sprite maps to the mod's
			// matching icon; for example, FOOD_HALF_HUNGER_SPRITE becomes
			// hud/vampirism_food_half_hunger.
			if (value == FOOD_EMPTY_SPRITE) {
				return DreadfulCurses.id("hud/vampirism_food_empty");
			} else if (value == FOOD_EMPTY_HUNGER_SPRITE) {
				return DreadfulCurses.id("hud/vampirism_food_empty_hunger");
			} else if (value == FOOD_HALF_SPRITE) {
				return DreadfulCurses.id("hud/vampirism_food_half");
			} else if (value == FOOD_HALF_HUNGER_SPRITE) {
				return DreadfulCurses.id("hud/vampirism_food_half_hunger");
			} else if (value == FOOD_FULL_SPRITE) {
				return DreadfulCurses.id("hud/vampirism_food_full");
			} else if (value == FOOD_FULL_HUNGER_SPRITE) {
				return DreadfulCurses.id("hud/vampirism_food_full_hunger");
			}
		}
		// Any sprite outside the six food icons passes through unchanged, even for vampires.
		return value;
	}
}
