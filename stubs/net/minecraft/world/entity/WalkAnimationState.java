// Stand-in for Minecraft's WalkAnimationState: the limb swing of a living entity.
package net.minecraft.world.entity;

public class WalkAnimationState
{
	public float speedOld;
	public float speed;
	public float position;
}
