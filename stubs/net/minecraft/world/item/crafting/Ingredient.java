// Stand-in for Minecraft's Ingredient: items or a tag a recipe slot accepts.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient
{
	private final List<Item> items;
	private final TagKey<Item> tag;

	protected Ingredient(List<Item> items, TagKey<Item> tag)
	{
		this.items = items;
		this.tag = tag;
	}

	public static Ingredient of(ItemLike... items)
	{
		return new Ingredient(java.util.Arrays.stream(items).map(ItemLike::asItem).toList(), null);
	}

	public static Ingredient of(TagKey<Item> tag)
	{
		return new Ingredient(List.of(), tag);
	}

	public List<Item> items()
	{
		return this.items;
	}

	public TagKey<Item> tag()
	{
		return this.tag;
	}

	public boolean test(ItemStack stack)
	{
		return this.tag != null ? stack.is(this.tag) : this.items.contains(stack.getItem());
	}
}
