// Stand-in for Minecraft's KeyMapping: a named key with a queue of presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.neoforged.neoforge.client.settings.KeyConflictContext;

public class KeyMapping
{
	private final String name;
	private int clickCount;

	public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category)
	{
		this.name = name;
	}

	public String getName()
	{
		return this.name;
	}

	public void click()
	{
		this.clickCount++;
	}

	public boolean consumeClick()
	{
		if (this.clickCount == 0)
		{
			return false;
		}
		this.clickCount--;
		return true;
	}
}
