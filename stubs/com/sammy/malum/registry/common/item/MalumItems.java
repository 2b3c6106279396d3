// Stand-in for Malum's MalumItems: the items the mod names, registered under malum at bootstrap.
package com.sammy.malum.registry.common.item;

import com.sammy.malum.common.item.GeasItem;
import com.sammy.malum.common.item.curiosities.curios.runes.TotemicRuneCurioItem;
import com.sammy.malum.core.systems.registry.rite.RiteEffectHolder;
import com.sammy.malum.core.systems.rite.effect.SpiritRitePotionEffect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;

public interface MalumItems
{
	DeferredHolder<Item, Item> ENCYCLOPEDIA_ESOTERICA = item("encyclopedia_esoterica");
	DeferredHolder<Item, Item> CURSED_SAPBALL = item("cursed_sapball");
	DeferredHolder<Item, Item> FUSED_CONSCIOUSNESS = item("fused_consciousness");
	DeferredHolder<Item, Item> MALIGNANT_PEWTER_INGOT = item("malignant_pewter_ingot");
	DeferredHolder<Item, Item> VOID_SALTS = item("void_salts");
	DeferredHolder<Item, Item> MNEMONIC_FRAGMENT = item("mnemonic_fragment");
	DeferredHolder<Item, Item> REFINED_SOULSTONE = item("refined_soulstone");
	DeferredHolder<Item, Item> LIVING_FLESH = item("living_flesh");
	DeferredHolder<Item, Item> HALLOWED_GOLD_INGOT = item("hallowed_gold_ingot");
	DeferredHolder<Item, Item> CTHONIC_GOLD = item("cthonic_gold");
	DeferredHolder<Item, Item> CTHONIC_GOLD_FRAGMENT = item("cthonic_gold_fragment");
	DeferredHolder<Item, Item> WARP_FLUX = item("warp_flux");
	DeferredHolder<Item, Item> AURIC_EMBERS = item("auric_embers");
	DeferredHolder<Item, Item> SOUL_STAINED_STEEL_PLATING = item("soul_stained_steel_plating");
	DeferredHolder<Item, Item> IMITATION_FLESH = item("imitation_flesh");
	DeferredHolder<Item, Item> IMITATION_HEART = item("imitation_heart");
	DeferredHolder<Item, Item> NULL_SLATE = item("null_slate");
	DeferredHolder<Item, Item> GRIM_TALC = item("grim_talc");
	DeferredHolder<Item, Item> ASTRAL_WEAVE = item("astral_weave");
	DeferredHolder<Item, Item> CONCENTRATED_GLUTTONY = item("concentrated_gluttony");
	DeferredHolder<Item, Item> WIND_NUCLEUS = item("wind_nucleus");
	DeferredHolder<Item, Item> WEIGHT_OF_WORLDS = item("weight_of_worlds");
	DeferredHolder<Item, Item> EDGE_OF_DELIVERANCE = item("edge_of_deliverance");
	DeferredHolder<Item, Item> SUNDERING_ANCHOR = item("sundering_anchor");
	DeferredHolder<Item, Item> UNWINDING_CHAOS = item("unwinding_chaos");
	DeferredHolder<Item, TotemicRuneCurioItem> RUNE_OF_FIERY_EMBRACE = register("rune_of_fiery_embrace",
		new TotemicRuneCurioItem(new Item.Properties().stacksTo(1), new RiteEffectHolder<>(new SpiritRitePotionEffect<>(MobEffects.FIRE_RESISTANCE))));
	DeferredHolder<Item, GeasItem> GEAS = register("geas", new GeasItem(new Item.Properties().stacksTo(1)));

	private static DeferredHolder<Item, Item> item(String name)
	{
		// Every item made here is a plain Item with default properties, while in Malum several of
		// these, such as the encyclopedia and the weapons, have classes and properties of their
		// own.
		return register(name, new Item(new Item.Properties()));
	}

	private static <T extends Item> DeferredHolder<Item, T> register(String name, T item)
	{
		ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("malum", name));
		BuiltInRegistries.ITEM.register(key, item);
		return DeferredHolder.create(key);
	}
}
