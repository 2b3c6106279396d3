// Stand-in for Minecraft's DataComponents: the vanilla item data the mod and its stand-ins use.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public final class DataComponents
{
	public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", Codec.INT);
	public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", Codec.INT);
	public static final DataComponentType<Integer> DAMAGE = register("damage", Codec.INT);
	public static final DataComponentType<Rarity> RARITY = register("rarity", Rarity.CODEC);
	/**
	 * This component has no codec here, so it cannot be saved or read, whereas the game gives it
	 * one.
	 */
	public static final DataComponentType<FoodProperties> FOOD = register("food", null);
	public static final DataComponentType<PotionContents> POTION_CONTENTS = register("potion_contents", null);
	public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = register("attribute_modifiers", null);

	private static <T> DataComponentType<T> register(String name, Codec<T> codec)
	{
		return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.withDefaultNamespace(name), DataComponentType.<T>builder().persistent(codec).build());
	}
}
