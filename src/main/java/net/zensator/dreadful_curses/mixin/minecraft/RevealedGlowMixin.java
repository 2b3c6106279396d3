/*
 * Makes revealed creatures glow on the client. The REVEALED attachment is synced from the server, and while
 * it is present the entity counts as glowing, with the outline colour RevealedEffect.getColor picks: red for
 * a cursed creature, white otherwise.
 */
package net.zensator.dreadful_curses.mixin.minecraft;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.zensator.dreadful_curses.DreadfulAttachments;
import net.zensator.dreadful_curses.effect.RevealedEffect;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public class RevealedGlowMixin {
	@Inject(
			method = "isCurrentlyGlowing",
			at = @At("HEAD"),
			cancellable = true
			)
	private void isRevealed(final CallbackInfoReturnable<Boolean> callback) {
		Entity entity = (Entity) (Object) this;
		if (entity.level().isClientSide() && entity.hasData(DreadfulAttachments.REVEALED)) {
			callback.setReturnValue(true);
		}
	}

	@Inject(
			method = "getTeamColor",
			at = @At("HEAD"),
			cancellable = true
			)
	private void revealedColor(final CallbackInfoReturnable<Integer> callback) {
		Entity entity = (Entity) (Object) this;
		if (entity instanceof LivingEntity living && living.level().isClientSide() && living.hasData(DreadfulAttachments.REVEALED)) {
			callback.setReturnValue(RevealedEffect.getColor(living));
		}
	}
}
