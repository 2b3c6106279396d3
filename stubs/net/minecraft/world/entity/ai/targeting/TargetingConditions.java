// Stand-in for Minecraft's TargetingConditions: range (scaled by the target's visibility) and a selector.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;

public class TargetingConditions
{
	private double range = -1;
	private Predicate<LivingEntity> selector;

	public static TargetingConditions forCombat()
	{
		return new TargetingConditions();
	}

	public TargetingConditions range(double range)
	{
		this.range = range;
		return this;
	}

	public TargetingConditions selector(Predicate<LivingEntity> selector)
	{
		this.selector = selector;
		return this;
	}

	public boolean test(LivingEntity attacker, LivingEntity target)
	{
		// No line-of-sight or canAttack check is made here, unlike the game's combat conditions.
		if (attacker == target || !target.isAlive() || this.selector != null && !this.selector.test(target))
		{
			return false;
		}
		if (attacker != null)
		{
			if (attacker.isAlliedTo(target))
			{
				return false;
			}
			if (this.range > 0)
			{
				double visibleRange = Math.max(this.range * target.getVisibilityPercent(attacker), 2.0);
				return attacker.distanceToSqr(target) <= visibleRange * visibleRange;
			}
		}
		return true;
	}
}
