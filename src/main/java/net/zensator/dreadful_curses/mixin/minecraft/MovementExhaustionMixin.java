/*
 * Scales the exhaustion that sprinting, swimming and jumping cause by the player's movement_exhaustion
 * attribute, so the lycan curses' multiplier of zero leaves movement free.
 */
package net.zensator.dreadful_curses.mixin.minecraft;

import net.minecraft.world.entity.player.Player;
import net.zensator.dreadful_curses.DreadfulAttributes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(Player.class)
public class MovementExhaustionMixin {
	@ModifyArg(
			method = {"jumpFromGround", "checkMovementStatistics"},
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/world/entity/player/Player;causeFoodExhaustion(F)V"
					)
			)
	private float scaleMovementExhaustion(final float exhaustion) {
		Player player = (Player) (Object) this;
		return exhaustion * (float) player.getAttributeValue(DreadfulAttributes.MOVEMENT_EXHAUSTION);
	}
}
