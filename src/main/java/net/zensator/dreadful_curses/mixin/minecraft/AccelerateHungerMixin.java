/*
 * Speeds up hunger for cursed players by injecting at the head of FoodData.tick. The shadowed
 * private fields give direct access to the food counters that vanilla tick then reads.
 */
package net.zensator.dreadful_curses.mixin.minecraft;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.zensator.dreadful_curses.geas.vampirism.UmbralCurseGeas;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FoodData.class)
public class AccelerateHungerMixin {
	@Shadow
	private int tickTimer;

	@Shadow
	private int foodLevel;

	@Inject(
			method = "tick",
			at = @At("HEAD")
			)
	private void accelerateHunger(final Player player, final CallbackInfo callback) {
		// Adds whatever UmbralCurseGeas.accelerateHunger returns for this player and food level to
		// tickTimer. Running at HEAD means the extra amount counts in this same tick, and a return
		// of 0 leaves vanilla timing unchanged.
		this.tickTimer += UmbralCurseGeas.accelerateHunger(player, this.foodLevel);
	}
}
