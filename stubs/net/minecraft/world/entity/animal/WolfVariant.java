// Stand-in for Minecraft's WolfVariant: a data-driven wolf look.
package net.minecraft.world.entity.animal;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;

public record WolfVariant(ResourceLocation wildTexture)
{
	/**
	 * Decodes wild_texture only; the game also requires tame_texture, angry_texture and biomes.
	 */
	public static final Codec<WolfVariant> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance
		.group(ResourceLocation.CODEC.fieldOf("wild_texture").forGetter(WolfVariant::wildTexture))
		.apply(instance, WolfVariant::new)
	);
}
