// Stand-in for Malum's DeferredGeasTypes: a deferred register of geas types that hands out GeasHolders.
package com.sammy.malum.core.systems.registry;

import com.sammy.malum.core.systems.geas.GeasEffectType;
import com.sammy.malum.registry.common.magic.MalumGeasEffectTypes;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class DeferredGeasTypes extends DeferredRegister<GeasEffectType>
{
	protected DeferredGeasTypes(String namespace)
	{
		super(MalumGeasEffectTypes.GEAS_TYPES_KEY, namespace);
	}

	public static DeferredGeasTypes create(String namespace)
	{
		return new DeferredGeasTypes(namespace);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <I extends GeasEffectType> GeasHolder<I> register(String name, Supplier<? extends I> supplier)
	{
		return (GeasHolder<I>) super.register(name, supplier);
	}

	@Override
	protected <I extends GeasEffectType> DeferredHolder<GeasEffectType, I> createHolder(ResourceKey<GeasEffectType> key)
	{
		return new GeasHolder<>(key);
	}
}
