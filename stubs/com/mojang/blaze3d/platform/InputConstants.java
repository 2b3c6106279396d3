// Stand-in for Mojang's InputConstants: key types and the unbound key.
package com.mojang.blaze3d.platform;

public class InputConstants
{
	public static final Key UNKNOWN = new Key(-1);

	public enum Type
	{
		KEYSYM
	}

	public static final class Key
	{
		private final int value;

		private Key(int value)
		{
			this.value = value;
		}

		public int getValue()
		{
			return this.value;
		}
	}
}
