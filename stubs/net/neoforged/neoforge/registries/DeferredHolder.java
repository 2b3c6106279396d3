// Stand-in for NeoForge's DeferredHolder: names a registry entry and resolves it once registered.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T>
{
	protected final ResourceKey<R> key;
	private Holder.Reference<R> holder;

	protected DeferredHolder(ResourceKey<R> key)
	{
		this.key = key;
	}

	public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key)
	{
		return new DeferredHolder<>(key);
	}

	@SuppressWarnings("unchecked")
	private Holder.Reference<R> bind()
	{
		if (this.holder == null)
		{
			Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.get(this.key.registry());
			this.holder = registry == null ? null : registry.getHolder(this.key.location()).orElse(null);
			if (this.holder == null)
			{
				throw new IllegalStateException("Registry Object not present: " + this.key.location());
			}
		}
		return this.holder;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T get()
	{
		return (T) bind().value();
	}

	@Override
	public R value()
	{
		return get();
	}

	public ResourceLocation getId()
	{
		return this.key.location();
	}

	@Override
	public ResourceKey<R> getKey()
	{
		return this.key;
	}

	@Override
	public boolean is(TagKey<R> tag)
	{
		return bind().is(tag);
	}

	@Override
	public Stream<TagKey<R>> tags()
	{
		return bind().tags();
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof Holder<?> holder && this.key.equals(holder.getKey());
	}

	@Override
	public int hashCode()
	{
		return this.key.hashCode();
	}

	@Override
	public String toString()
	{
		return "DeferredHolder{" + this.key + "}";
	}
}
