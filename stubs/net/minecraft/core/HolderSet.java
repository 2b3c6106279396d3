// Stand-in for Minecraft's HolderSet: the members of a tag.
package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

public interface HolderSet<T>
{
	Stream<Holder<T>> stream();

	record Named<T>(TagKey<T> key, List<Holder<T>> contents) implements HolderSet<T>
	{
		@Override
		public Stream<Holder<T>> stream()
		{
			return this.contents.stream();
		}

		public int size()
		{
			return this.contents.size();
		}
	}
}
