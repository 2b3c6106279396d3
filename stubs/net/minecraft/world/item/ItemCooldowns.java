// Stand-in for Minecraft's ItemCooldowns: per-item cooldowns counted in ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns
{
	private final Map<Item, Integer> endTicks = new HashMap<>();
	private int tickCount;

	public boolean isOnCooldown(Item item)
	{
		return this.endTicks.getOrDefault(item, 0) > this.tickCount;
	}

	public int getRemaining(Item item)
	{
		return Math.max(this.endTicks.getOrDefault(item, 0) - this.tickCount, 0);
	}

	public void addCooldown(Item item, int ticks)
	{
		this.endTicks.put(item, this.tickCount + ticks);
	}

	public void tick()
	{
		// Unlike the game's tick, expired entries stay in the map here.
		this.tickCount++;
	}
}
