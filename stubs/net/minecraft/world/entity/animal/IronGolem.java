// Stand-in for Minecraft's IronGolem: guards villages against monsters.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;

public class IronGolem extends PathfinderMob
{
	public IronGolem(EntityType<? extends IronGolem> type, Level level)
	{
		super(type, level);
	}

	@Override
	protected void registerGoals()
	{
		// Creepers are not excluded here, unlike the game's iron golem, which leaves them alone.
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Mob.class, 5, false, false, entity -> entity instanceof Enemy));
	}
}
