// Stand-in for NeoForge's Lazy: a supplier that computes its value once.
package net.neoforged.neoforge.common.util;

import java.util.function.Supplier;

public interface Lazy<T> extends Supplier<T>
{
	static <T> Lazy<T> of(Supplier<T> supplier)
	{
		return new Lazy<>()
		{
			private T value;
			private boolean computed;

			@Override
			public synchronized T get()
			{
				if (!this.computed)
				{
					this.value = supplier.get();
					this.computed = true;
				}
				return this.value;
			}
		};
	}
}
