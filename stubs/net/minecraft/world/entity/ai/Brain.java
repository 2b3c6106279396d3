// Stand-in for Minecraft's Brain: the memories of a mob that thinks with a brain.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;

public class Brain
{
	private final Map<String, Object> memories = new HashMap<>();

	public Map<String, Object> getMemories()
	{
		return this.memories;
	}
}
