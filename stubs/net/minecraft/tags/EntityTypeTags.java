// Stand-in for Minecraft's EntityTypeTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public interface EntityTypeTags
{
	TagKey<EntityType<?>> UNDEAD = TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace("undead"));
	TagKey<EntityType<?>> ZOMBIES = TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace("zombies"));
}
