// Stand-in for Minecraft's TagKey: a named tag of one registry.
package net.minecraft.tags;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location)
{
	public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location)
	{
		// A new key each call, unlike Minecraft, which interns tag keys, so only equals matches,
		// not ==.
		return new TagKey<>(registry, location);
	}

	public static <T> Codec<TagKey<T>> codec(ResourceKey<? extends Registry<T>> registry)
	{
		return ResourceLocation.CODEC.xmap(location -> create(registry, location), TagKey::location);
	}

	public boolean isFor(ResourceKey<? extends Registry<?>> registry)
	{
		return this.registry == registry;
	}
}
