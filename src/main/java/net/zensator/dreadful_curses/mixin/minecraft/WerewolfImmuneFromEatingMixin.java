/*
 * Keeps the effects tagged werewolf_immune_from_eating from applying when a lycan eats. The condition wraps
 * each addEffect call that LivingEntity.addEatEffect makes for the food's effects.
 */
package net.zensator.dreadful_curses.mixin.minecraft;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.zensator.dreadful_curses.DreadfulTags;
import net.zensator.dreadful_curses.geas.lycanthropy.LycanthropyGeas;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(LivingEntity.class)
public class WerewolfImmuneFromEatingMixin {
	@WrapWithCondition(
			method = "addEatEffect",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/world/entity/LivingEntity;addEffect(Lnet/minecraft/world/effect/MobEffectInstance;)Z"
					)
			)
	private boolean isNotImmune(final LivingEntity entity, final MobEffectInstance effect) {
		return !(LycanthropyGeas.isLycan(entity) && effect.getEffect().is(DreadfulTags.MobEffects.WEREWOLF_IMMUNE_FROM_EATING));
	}
}
