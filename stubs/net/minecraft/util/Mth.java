// Stand-in for Minecraft's Mth: the math helpers the mod calls.
package net.minecraft.util;

public final class Mth
{
	public static final float DEG_TO_RAD = (float) Math.PI / 180.0F;

	/**
	 * Uses Math.sin and Math.cos directly, unlike Minecraft, which reads a lookup table, so
	 * results can differ slightly.
	 */
	public static float sin(float value)
	{
		return (float) Math.sin(value);
	}

	public static float cos(float value)
	{
		return (float) Math.cos(value);
	}

	public static float sqrt(float value)
	{
		return (float) Math.sqrt(value);
	}

	public static int floor(double value)
	{
		return (int) Math.floor(value);
	}

	public static int ceil(double value)
	{
		return (int) Math.ceil(value);
	}

	public static int clamp(int value, int min, int max)
	{
		return Math.min(Math.max(value, min), max);
	}

	public static long clamp(long value, long min, long max)
	{
		return Math.min(Math.max(value, min), max);
	}

	public static float clamp(float value, float min, float max)
	{
		return value < min ? min : Math.min(value, max);
	}

	public static double clamp(double value, double min, double max)
	{
		return value < min ? min : Math.min(value, max);
	}

	public static float lerp(float delta, float start, float end)
	{
		return start + delta * (end - start);
	}

	public static double lerp(double delta, double start, double end)
	{
		return start + delta * (end - start);
	}

	public static double square(double value)
	{
		return value * value;
	}
}
