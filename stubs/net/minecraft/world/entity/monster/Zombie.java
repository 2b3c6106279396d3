// Stand-in for Minecraft's Zombie: an undead monster that hunts players.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Zombie extends Monster
{
	public Zombie(EntityType<? extends Zombie> type, Level level)
	{
		super(type, level);
	}

	@Override
	protected void registerGoals()
	{
		// The game's zombies also target villagers and iron golems.
		this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
	}
}
