/*
 * Forces thrown potions made from the Shifter's Bane lingering bottle to act as lingering. The
 * handler intercepts ThrownPotion.isLingering at its head and returns true when the projectile's
 * item is that bottle.
 */
package net.zensator.dreadful_curses.mixin.minecraft;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;
import net.zensator.dreadful_curses.DreadfulItems;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ThrownPotion.class)
public abstract class ShiftersBaneThrownPotionLingeringMixin extends ThrowableItemProjectile {
	/**
	 * Extending ThrowableItemProjectile gives the mixin access to getItem. This constructor exists
	 * only because Java requires one matching the superclass.
	 */
	public ShiftersBaneThrownPotionLingeringMixin(final EntityType<? extends ThrowableItemProjectile> entityType,
												  final Level level) {
		super(entityType, level);
	}

	@Inject(
			method = "isLingering",
			at = @At("HEAD"),
			cancellable = true
			)
	private void isLingering(final CallbackInfoReturnable<Boolean> callback) {
		// When the item is anything else, no return value is set, so the call falls through to
		// vanilla's own lingering check.
		if (this.getItem().is(DreadfulItems.SHIFTERS_BANE_LINGERING_BOTTLE.asItem())) {
			callback.setReturnValue(true);
		}
	}
}
