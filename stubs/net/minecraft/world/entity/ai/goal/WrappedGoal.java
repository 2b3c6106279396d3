// Stand-in for Minecraft's WrappedGoal: a goal with its priority and running state.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal
{
	private final int priority;
	private final Goal goal;
	private boolean running;

	public WrappedGoal(int priority, Goal goal)
	{
		this.priority = priority;
		this.goal = goal;
	}

	public Goal getGoal()
	{
		return this.goal;
	}

	public int getPriority()
	{
		return this.priority;
	}

	/**
	 * Only starts or stops the goal; Minecraft also ticks running goals.
	 */
	void tick()
	{
		if (this.running && !this.goal.canContinueToUse())
		{
			this.running = false;
			this.goal.stop();
		}
		else if (!this.running && this.goal.canUse())
		{
			this.running = true;
			this.goal.start();
		}
	}
}
