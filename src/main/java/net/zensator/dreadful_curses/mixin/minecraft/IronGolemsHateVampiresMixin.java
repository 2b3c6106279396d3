/*
 * Makes iron golems attack any living entity under Malum's umbral curse geas. After vanilla
 * registerGoals finishes, it adds one more goal to the golem.
 */
package net.zensator.dreadful_curses.mixin.minecraft;

import com.sammy.malum.core.handlers.GeasEffectHandler;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.zensator.dreadful_curses.DreadfulGeasa;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(IronGolem.class)
public class IronGolemsHateVampiresMixin {
	@Inject(
			method = "registerGoals",
			at = @At("TAIL")
			)
	private void registerGoals(final CallbackInfo callback) {
		IronGolem self = (IronGolem) (Object) this;
		// Added at priority 3 to the goal selector, with random interval 10, mustSee true and
		// mustReach false. The predicate accepts only entities for which GeasEffectHandler reports
		// the UMBRAL_CURSE geas.
		self.goalSelector.addGoal(3,
				new NearestAttackableTargetGoal<LivingEntity>(
						self,
						LivingEntity.class,
						10,
						true,
						false,
						other -> GeasEffectHandler.hasGeasEffect(other, DreadfulGeasa.UMBRAL_CURSE)
				));
	}
}
