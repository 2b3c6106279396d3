// Stand-in for Minecraft's GoalSelector: goals by priority, started and stopped each tick.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Set;

public class GoalSelector
{
	private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

	public void addGoal(int priority, Goal goal)
	{
		this.availableGoals.add(new WrappedGoal(priority, goal));
	}

	public void removeGoal(Goal goal)
	{
		this.availableGoals.removeIf(wrapped -> wrapped.getGoal() == goal);
	}

	public Set<WrappedGoal> getAvailableGoals()
	{
		return this.availableGoals;
	}

	public void tick()
	{
		// No control flags: every usable goal runs; priority only sets call order.
		new ArrayList<>(this.availableGoals).stream().sorted(Comparator.comparingInt(WrappedGoal::getPriority)).forEach(WrappedGoal::tick);
	}
}
