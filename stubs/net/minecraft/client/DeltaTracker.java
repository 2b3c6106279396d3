// Stand-in for Minecraft's DeltaTracker: how far the current frame lies between two ticks.
package net.minecraft.client;

public class DeltaTracker
{
	public float partialTick = 1.0F;

	public float getGameTimeDeltaPartialTick(boolean runsNormally)
	{
		return this.partialTick;
	}
}
