// Stand-in for Minecraft's WolfVariants: the keys of the vanilla wolf variants the mod names.
package net.minecraft.world.entity.animal;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class WolfVariants
{
	public static final ResourceKey<WolfVariant> PALE = ResourceKey.create(Registries.WOLF_VARIANT, ResourceLocation.withDefaultNamespace("pale"));
	public static final ResourceKey<WolfVariant> BLACK = ResourceKey.create(Registries.WOLF_VARIANT, ResourceLocation.withDefaultNamespace("black"));
}
