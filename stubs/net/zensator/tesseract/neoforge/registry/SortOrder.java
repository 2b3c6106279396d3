// Replacement for the helper library's SortOrder: a position ordered by its number, then by the number given to and.
package net.zensator.tesseract.neoforge.registry;

public record SortOrder(int order, int and) implements Comparable<SortOrder>
{
	public SortOrder(int order)
	{
		this(order, 0);
	}

	public SortOrder and(int and)
	{
		return new SortOrder(this.order, and);
	}

	@Override
	public int compareTo(SortOrder other)
	{
		return this.order != other.order ? Integer.compare(this.order, other.order) : Integer.compare(this.and, other.and);
	}
}
