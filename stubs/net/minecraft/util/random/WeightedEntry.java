// Stand-in for Minecraft's WeightedEntry: a value with a weight.
package net.minecraft.util.random;

public interface WeightedEntry
{
	int getWeight();

	static <T> Wrapper<T> wrap(T data, int weight)
	{
		return new Wrapper<>(data, weight);
	}

	record Wrapper<T>(T data, int weight) implements WeightedEntry
	{
		@Override
		public int getWeight()
		{
			return this.weight;
		}
	}
}
