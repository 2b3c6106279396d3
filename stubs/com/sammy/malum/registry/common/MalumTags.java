// Stand-in for Malum's MalumTags: the tag keys the mod names.
package com.sammy.malum.registry.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.Item;

public interface MalumTags
{
	interface ItemTags
	{
		TagKey<Item> SCYTHES_COMMON = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("c", "tools/scythe"));
	}

	interface DamageTypeTags
	{
		TagKey<DamageType> SOUL_SHATTER_DAMAGE = TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath("malum", "soul_shatter_damage"));
	}
}
