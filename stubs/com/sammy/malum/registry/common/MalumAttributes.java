// Stand-in for Malum's MalumAttributes: its attributes, registered at bootstrap, and the healing multiplier at work.
package com.sammy.malum.registry.common;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;

@EventBusSubscriber(modid = "malum")
public final class MalumAttributes
{
	public static final Holder<Attribute> SPIRIT_SPOILS = register("spirit_spoils", 0);
	public static final Holder<Attribute> HEALING_MULTIPLIER = register("healing_multiplier", 1);

	private static Holder<Attribute> register(String name, double base)
	{
		return BuiltInRegistries.ATTRIBUTE.register(ResourceKey.create(Registries.ATTRIBUTE, ResourceLocation.fromNamespaceAndPath("malum", name)),
			new RangedAttribute("attribute.name.malum." + name, base, 0, 2048).setSyncable(true));
	}

	@SubscribeEvent
	public static void onHeal(LivingHealEvent event)
	{
		event.setAmount(event.getAmount() * (float) event.getEntity().getAttributeValue(HEALING_MULTIPLIER));
	}
}
