// Stand-in for Lodestone's RandomHelper.
package team.lodestar.lodestone.helpers;

import net.minecraft.util.RandomSource;

public final class RandomHelper
{
	public static float randomBetween(RandomSource random, float min, float max)
	{
		return min + random.nextFloat() * (max - min);
	}

	public static int randomBetween(RandomSource random, int min, int max)
	{
		return random.nextIntBetweenInclusive(min, max);
	}
}
