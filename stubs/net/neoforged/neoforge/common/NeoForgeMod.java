// Stand-in for NeoForge's NeoForgeMod: the creative flight attribute.
package net.neoforged.neoforge.common;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

public final class NeoForgeMod
{
	/**
	 * Registered as soon as this class loads, whereas NeoForge registers it through its deferred
	 * register.
	 */
	public static final Holder<Attribute> CREATIVE_FLIGHT = BuiltInRegistries.ATTRIBUTE.register(
		ResourceKey.create(BuiltInRegistries.ATTRIBUTE.key(), ResourceLocation.fromNamespaceAndPath("neoforge", "creative_flight")),
		new RangedAttribute("neoforge.creative_flight", 0, 0, 1).setSyncable(true)
	);
}
