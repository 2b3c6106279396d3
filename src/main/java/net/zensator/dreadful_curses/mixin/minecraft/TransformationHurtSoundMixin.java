/*
 * Replaces a transformed player's hurt sound. At the head of Player.getHurtSound, it looks up the
 * player's TransformationGeas through CursedGeasHelper and returns that geas's hurt sound instead
 * of vanilla's.
 */
package net.zensator.dreadful_curses.mixin.minecraft;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.zensator.dreadful_curses.DreadfulAttachments;
import net.zensator.dreadful_curses.geas.CursedGeasHelper;
import net.zensator.dreadful_curses.geas.TransformationGeas;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public class TransformationHurtSoundMixin {
	@Inject(
			method = "getHurtSound",
			at = @At("HEAD"),
			cancellable = true
			)
	private void getHurtSound(final DamageSource damageSource, final CallbackInfoReturnable<SoundEvent> callback) {
		Player player = (Player) (Object) this;
		// The TRANSFORMATION attachment gates the geas lookup, so untransformed players never
		// reach it.
		if (player.hasData(DreadfulAttachments.TRANSFORMATION)) {
			TransformationGeas geas = CursedGeasHelper.getGeasOf(player, TransformationGeas.class);
			// With no matching geas, the return value stays unset and vanilla's hurt sound is
			// used.
			if (geas != null) {
				callback.setReturnValue(geas.getTransformationHurtSound());
			}
		}
	}
}
