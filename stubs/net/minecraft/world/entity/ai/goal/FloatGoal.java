// Stand-in for Minecraft's FloatGoal: keeps a mob afloat; nothing to do without water physics.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal
{
	private final Mob mob;

	public FloatGoal(Mob mob)
	{
		this.mob = mob;
	}

	@Override
	public boolean canUse()
	{
		return this.mob.isInWater();
	}
}
