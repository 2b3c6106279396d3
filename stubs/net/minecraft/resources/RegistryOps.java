// Stand-in for Minecraft's RegistryOps: a serialized form that can also look up registry entries.
package net.minecraft.resources;

import com.mojang.serialization.DelegatingOps;
import com.mojang.serialization.DynamicOps;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;

public class RegistryOps<T> extends DelegatingOps<T>
{
	private final HolderLookup.Provider lookupProvider;

	private RegistryOps(DynamicOps<T> delegate, HolderLookup.Provider lookupProvider)
	{
		super(delegate);
		this.lookupProvider = lookupProvider;
	}

	public static <T> RegistryOps<T> create(DynamicOps<T> delegate, HolderLookup.Provider lookupProvider)
	{
		return new RegistryOps<>(delegate, lookupProvider);
	}

	public <E> Optional<HolderLookup.RegistryLookup<E>> lookup(ResourceKey<? extends Registry<? extends E>> key)
	{
		return this.lookupProvider.lookup(key);
	}
}
