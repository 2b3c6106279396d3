// Stand-in for Malum's GeasHolder: the deferred holder of one geas type.
package com.sammy.malum.core.systems.registry;

import com.sammy.malum.core.systems.geas.GeasEffectType;

import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.registries.DeferredHolder;

public class GeasHolder<T extends GeasEffectType> extends DeferredHolder<GeasEffectType, T>
{
	GeasHolder(ResourceKey<GeasEffectType> key)
	{
		super(key);
	}
}
