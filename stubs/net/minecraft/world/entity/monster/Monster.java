// Stand-in for Minecraft's Monster: a hostile mob, also used for the hostile types this project never names by class.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Monster extends PathfinderMob implements Enemy
{
	public Monster(EntityType<? extends Monster> type, Level level)
	{
		super(type, level);
	}

	@Override
	public SoundSource getSoundSource()
	{
		return SoundSource.HOSTILE;
	}
}
