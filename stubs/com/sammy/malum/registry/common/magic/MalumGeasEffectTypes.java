// Stand-in for Malum's MalumGeasEffectTypes: the registry of geas types.
package com.sammy.malum.registry.common.magic;

import com.sammy.malum.core.systems.geas.GeasEffectType;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface MalumGeasEffectTypes
{
	ResourceKey<Registry<GeasEffectType>> GEAS_TYPES_KEY = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("malum", "geas_effect_type"));
	Registry<GeasEffectType> GEAS_TYPES_REGISTRY = BuiltInRegistries.create(GEAS_TYPES_KEY);
}
