// Stand-in for Minecraft's RandomSource: a seedable random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource
{
	static RandomSource create()
	{
		return create(new Random().nextLong());
	}

	static RandomSource create(long seed)
	{
		Random random = new Random(seed);
		return new RandomSource()
		{
			@Override
			public void setSeed(long newSeed)
			{
				random.setSeed(newSeed);
			}

			@Override
			public int nextInt(int bound)
			{
				return random.nextInt(bound);
			}

			@Override
			public long nextLong()
			{
				return random.nextLong();
			}

			@Override
			public float nextFloat()
			{
				return random.nextFloat();
			}

			@Override
			public double nextDouble()
			{
				return random.nextDouble();
			}

			@Override
			public double nextGaussian()
			{
				return random.nextGaussian();
			}
		};
	}

	void setSeed(long seed);

	int nextInt(int bound);

	long nextLong();

	float nextFloat();

	double nextDouble();

	double nextGaussian();

	default int nextIntBetweenInclusive(int min, int max)
	{
		return min + nextInt(max - min + 1);
	}
}
