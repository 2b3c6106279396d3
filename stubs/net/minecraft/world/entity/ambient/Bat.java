// Stand-in for Minecraft's Bat: flies or rests, with an animation for each.
package net.minecraft.world.entity.ambient;

import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Bat extends Mob
{
	public final AnimationState flyAnimationState = new AnimationState();
	public final AnimationState restAnimationState = new AnimationState();

	public Bat(EntityType<? extends Bat> type, Level level)
	{
		super(type, level);
	}
}
