// Stand-in for NeoForge's DataPackRegistriesHooks: the registries loaded from data packs, with their codecs.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.animal.WolfVariant;

public final class DataPackRegistriesHooks
{
	/**
	 * Starts with damage types and wolf variants; NeoForge's hooks also cover biomes and other
	 * vanilla ones.
	 */
	private static final Map<ResourceKey<?>, Codec<?>> CODECS = new LinkedHashMap<>(Map.of(
		Registries.DAMAGE_TYPE, DamageType.DIRECT_CODEC,
		Registries.WOLF_VARIANT, WolfVariant.DIRECT_CODEC
	));

	public static <T> void register(ResourceKey<Registry<T>> key, Codec<T> codec)
	{
		CODECS.put(key, codec);
	}

	@SuppressWarnings("unchecked")
	public static <T> Codec<T> getCodec(ResourceKey<? extends Registry<T>> key)
	{
		return (Codec<T>) CODECS.get(key);
	}

	public static Map<ResourceKey<?>, Codec<?>> getDataPackRegistries()
	{
		return CODECS;
	}
}
