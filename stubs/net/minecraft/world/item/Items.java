// Stand-in for Minecraft's Items: the vanilla items the mod, its recipes and its tests name.
package net.minecraft.world.item;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;

public final class Items
{
	public static final Item AIR = register("air", new Item(new Item.Properties()));
	public static final Item GLASS_BOTTLE = register("glass_bottle", new Item(new Item.Properties()));
	public static final Item POTION = register("potion", new PotionItem(new Item.Properties().stacksTo(1)));
	public static final Item SPLASH_POTION = register("splash_potion", new ThrowablePotionItem(new Item.Properties().stacksTo(1)));
	public static final Item LINGERING_POTION = register("lingering_potion", new ThrowablePotionItem(new Item.Properties().stacksTo(1)));
	public static final Item ARROW = register("arrow", new ArrowItem(new Item.Properties()));
	public static final Item BEEF = register("beef", new Item(new Item.Properties().food(new FoodProperties(3, 1.8F, false, 1.6F, Optional.empty(), List.of()))));
	public static final Item BREAD = register("bread", new Item(new Item.Properties().food(new FoodProperties(5, 6.0F, false, 1.6F, Optional.empty(), List.of()))));
	public static final Item IRON_INGOT = plain("iron_ingot");
	public static final Item IRON_SWORD = plain("iron_sword");
	public static final Item SKELETON_SKULL = plain("skeleton_skull");
	public static final Item WITHER_SKELETON_SKULL = plain("wither_skeleton_skull");
	public static final Item NETHER_STAR = plain("nether_star");
	public static final Item ENDER_EYE = plain("ender_eye");
	public static final Item HONEY_BOTTLE = plain("honey_bottle");
	public static final Item GUNPOWDER = plain("gunpowder");
	public static final Item DRAGON_BREATH = plain("dragon_breath");
	public static final Item GHAST_TEAR = plain("ghast_tear");

	/**
	 * Plain items get default properties only, so the sword here stacks to 64 with no durability
	 * and the honey bottle has no food or craft remainder, unlike the game.
	 */
	private static Item plain(String name)
	{
		return register(name, new Item(new Item.Properties()));
	}

	private static Item register(String name, Item item)
	{
		return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
	}
}
