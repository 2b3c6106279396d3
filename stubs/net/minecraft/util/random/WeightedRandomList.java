// Stand-in for Minecraft's WeightedRandomList: draws an entry with a chance proportional to its weight.
package net.minecraft.util.random;

import java.util.List;
import java.util.Optional;

import net.minecraft.util.RandomSource;

public final class WeightedRandomList<E extends WeightedEntry>
{
	private final List<E> items;
	private final int totalWeight;

	private WeightedRandomList(List<E> items)
	{
		this.items = List.copyOf(items);
		// The game throws when weights total more than Integer.MAX_VALUE; this int sum wraps
		// around instead.
		this.totalWeight = items.stream().mapToInt(WeightedEntry::getWeight).sum();
	}

	@SafeVarargs
	public static <E extends WeightedEntry> WeightedRandomList<E> create(E... items)
	{
		return new WeightedRandomList<>(List.of(items));
	}

	public Optional<E> getRandom(RandomSource random)
	{
		if (this.totalWeight == 0)
		{
			return Optional.empty();
		}
		int roll = random.nextInt(this.totalWeight);
		for (E item : this.items)
		{
			roll -= item.getWeight();
			if (roll < 0)
			{
				return Optional.of(item);
			}
		}
		return Optional.empty();
	}
}
