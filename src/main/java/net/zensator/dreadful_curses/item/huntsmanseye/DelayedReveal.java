/*
 * An immutable pending reveal: the caster's UUID, the reveal's normalized distance, and the entity
 * tick from which shouldEnd reports true.
 */
package net.zensator.dreadful_curses.item.huntsmanseye;

import java.util.UUID;

public final class DelayedReveal
{
	private final UUID   caster;
	private final double delta;
	private final int    endTick;
	
	public DelayedReveal(UUID caster, double delta, int endTick)
	{
		this.caster = caster;
		this.delta = delta;
		this.endTick = endTick;
	}
	
	public UUID caster()
	{
		return this.caster;
	}
	
	public double delta()
	{
		return this.delta;
	}
	
	public boolean shouldEnd(int tickCount)
	{
		return tickCount >= this.endTick;
	}
}
