// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest entity of a class that the conditions accept.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal
{
	protected final Mob mob;
	public final Class<T> targetType;
	public final int randomInterval;
	public final boolean mustSee;
	public final boolean mustReach;
	public final TargetingConditions targetConditions;
	protected LivingEntity target;

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee)
	{
		this(mob, targetType, 10, mustSee, false, null);
	}

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector)
	{
		this.mob = mob;
		this.targetType = targetType;
		// Halved, rounded up, as the game does for goals that are checked every other tick.
		this.randomInterval = (randomInterval + 1) / 2;
		this.mustSee = mustSee;
		this.mustReach = mustReach;
		this.targetConditions = TargetingConditions.forCombat().range(mob.getAttributeValue(Attributes.FOLLOW_RANGE)).selector(selector);
	}

	@Override
	public boolean canUse()
	{
		if (this.randomInterval > 0 && this.mob.getRandom().nextInt(this.randomInterval) != 0)
		{
			return false;
		}
		double range = this.mob.getAttributeValue(Attributes.FOLLOW_RANGE);
		// The search box grows by the follow range on every axis, where the game's goal grows it
		// by only 4 blocks vertically.
		this.target = this.mob.level().getEntitiesOfClass(this.targetType, this.mob.getBoundingBox().inflate(range), candidate -> this.targetConditions.test(this.mob, candidate))
			.stream().min(Comparator.comparingDouble(this.mob::distanceToSqr)).orElse(null);
		return this.target != null;
	}

	@Override
	public boolean canContinueToUse()
	{
		// Only checks that the target lives, unlike the game's target goals, which also drop a
		// target that leaves follow range or stays unseen.
		return this.mob.getTarget() != null && this.mob.getTarget().isAlive();
	}

	@Override
	public void start()
	{
		this.mob.setTarget(this.target);
	}
}
