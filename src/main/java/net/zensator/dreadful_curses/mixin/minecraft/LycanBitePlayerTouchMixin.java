/*
 * Hooks Player.touch to land a lycanthrope's lunge hit on contact. It forwards to
 * LycanCurseGeas.lungeHit only on the client side, and only against a living entity that is not
 * allied with the player.
 */
package net.zensator.dreadful_curses.mixin.minecraft;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.zensator.dreadful_curses.DreadfulAttachments;
import net.zensator.dreadful_curses.geas.lycanthropy.LycanCurseGeas;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public class LycanBitePlayerTouchMixin {
	@Inject(
			method = "touch",
			at = @At("HEAD")
			)
	private void touch(final Entity entity, final CallbackInfo callback) {
		final Player player = (Player) (Object) this;
		if (player.level().isClientSide() && entity instanceof LivingEntity target) {
			// Only the presence of the LYCAN_LUNGE attachment is checked, not its value. Without
			// it, plain contact does nothing.
			if (!target.isAlliedTo(player) && player.hasData(DreadfulAttachments.LYCAN_LUNGE)) {
				LycanCurseGeas.lungeHit(player, target);
			}
		}
	}
}
