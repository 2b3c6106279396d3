// Stand-in for Malum's MalumDamageTypes: the keys of its data-driven damage types.
package com.sammy.malum.registry.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public interface MalumDamageTypes
{
	ResourceKey<DamageType> KARMIC = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath("malum", "karmic"));
}
