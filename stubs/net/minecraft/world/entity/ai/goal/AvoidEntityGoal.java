// Stand-in for Minecraft's AvoidEntityGoal: finds the nearest entity to flee from (no path finding here).
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal
{
	protected final PathfinderMob mob;
	protected final Class<T> avoidClass;
	protected final float maxDist;
	protected final double walkSpeedModifier;
	protected final double sprintSpeedModifier;
	private final TargetingConditions avoidEntityTargeting;
	public T toAvoid;

	public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, Predicate<LivingEntity> avoidPredicate, float maxDist,
		double walkSpeedModifier, double sprintSpeedModifier, Predicate<LivingEntity> predicateOnAvoidEntity)
	{
		this.mob = mob;
		this.avoidClass = avoidClass;
		this.maxDist = maxDist;
		this.walkSpeedModifier = walkSpeedModifier;
		this.sprintSpeedModifier = sprintSpeedModifier;
		this.avoidEntityTargeting = TargetingConditions.forCombat().range(maxDist).selector(predicateOnAvoidEntity.and(avoidPredicate));
	}

	@Override
	public boolean canUse()
	{
		// Searches maxDist vertically too, where Minecraft reaches only 3 blocks up and down, and
		// needs no flee path to succeed.
		this.toAvoid = this.mob.level().getEntitiesOfClass(this.avoidClass, this.mob.getBoundingBox().inflate(this.maxDist), candidate -> this.avoidEntityTargeting.test(this.mob, candidate))
			.stream().min(Comparator.comparingDouble(this.mob::distanceToSqr)).orElse(null);
		return this.toAvoid != null;
	}
}
