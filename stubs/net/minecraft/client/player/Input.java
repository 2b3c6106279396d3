// Stand-in for Minecraft's Input: the movement keys held this tick.
package net.minecraft.client.player;

public class Input
{
	public float leftImpulse;
	public float forwardImpulse;
	public boolean jumping;
	public boolean shiftKeyDown;
}
