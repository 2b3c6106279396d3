/*
 * Makes skeletons flee lycanthropes and stops them targeting lycan players. After vanilla
 * registerGoals, it adds an avoid goal for lycans. It then finds the first plain
 * NearestAttackableTargetGoal aimed at Player in the target selector and replaces it with an equal
 * goal whose predicate also excludes lycans.
 */
package net.zensator.dreadful_curses.mixin.minecraft;

import java.util.Iterator;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.player.Player;
import net.zensator.dreadful_curses.geas.lycanthropy.LycanthropyGeas;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractSkeleton.class)
public class SkeletonsFearWerewolvesMixin {
	@Inject(
			method = "registerGoals",
			at = @At("TAIL")
			)
	private void registerGoals(final CallbackInfo callback) {
		AbstractSkeleton self = (AbstractSkeleton) (Object) this;
		// At priority 3, the skeleton flees lycans within 6 blocks at walk speed 1.0 and sprint
		// speed 1.2, ignoring creative and spectator entities.
		self.goalSelector.addGoal(3,
				new AvoidEntityGoal<LivingEntity>(
						self,
						LivingEntity.class,
						LycanthropyGeas::isLycan,
						6.0f,
						1.0d,
						1.2d,
						EntitySelector.NO_CREATIVE_OR_SPECTATOR::test
				));
		// The match is only remembered here and removed after the loop, so the goal set is not
		// modified while it is being iterated.
		WrappedGoal removed = null;
		for (Iterator<WrappedGoal> goals = self.targetSelector.getAvailableGoals().iterator(); goals.hasNext(); ) {
			WrappedGoal entry = goals.next();
			if (entry.getGoal() instanceof NearestAttackableTargetGoal<?> goal) {
				// The exact-class check skips subclasses, so only a direct
				// NearestAttackableTargetGoal for players is replaced, and break limits this to
				// the first match.
				if (goal.getClass() == NearestAttackableTargetGoal.class && goal.targetType == Player.class) {
					removed = entry;
					break;
				}
			}
		}
		// If no such goal exists, the skeleton's targeting is left untouched.
		if (removed != null) {
			NearestAttackableTargetGoal<?> originalGoal = (NearestAttackableTargetGoal<?>) removed.getGoal();
			self.targetSelector.removeGoal(originalGoal);
			// The new goal is reinserted at the old priority with the old interval, sight and
			// reach settings, and it reuses the old targetConditions. The stored interval is
			// already halved by the constructor, so it is doubled back before being passed again.
			// A non-lycan player in range is still targeted, while a lycan is skipped.
			self.targetSelector.addGoal(removed.getPriority(),
					new NearestAttackableTargetGoal<Player>(
							self,
							Player.class,
							originalGoal.randomInterval * 2,
							originalGoal.mustSee,
							originalGoal.mustReach,
							entity -> originalGoal.targetConditions.test(self, entity) && !LycanthropyGeas.isLycan(entity)
					));
		}
	}
}
