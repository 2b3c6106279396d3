// Stand-in for Minecraft's AnimationState: whether an animation runs and since when.
package net.minecraft.world.entity;

public class AnimationState
{
	private long startTick = Long.MAX_VALUE;

	public void start(int tickCount)
	{
		this.startTick = tickCount;
	}

	public void startIfStopped(int tickCount)
	{
		if (!isStarted())
		{
			start(tickCount);
		}
	}

	public void stop()
	{
		this.startTick = Long.MAX_VALUE;
	}

	public boolean isStarted()
	{
		return this.startTick != Long.MAX_VALUE;
	}
}
