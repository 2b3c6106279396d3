// Stand-in for Minecraft's Ingredient: items or a tag a recipe slot accepts.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;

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

	// An ingredient as recipe data: {"tag": ...} or {"item": ...}, or an array of item objects for several items.
	public JsonElement toJson()
	{
		if (this.tag != null)
		{
			JsonObject json = new JsonObject();
			json.addProperty("tag", this.tag.location().toString());
			return json;
		}
		com.google.gson.JsonArray array = new com.google.gson.JsonArray();
		for (Item item : this.items)
		{
			JsonObject json = new JsonObject();
			json.addProperty("item", BuiltInRegistries.ITEM.getKey(item).toString());
			array.add(json);
		}
		return array.size() == 1 ? array.get(0) : array;
	}

	public boolean test(ItemStack stack)
	{
		// An ingredient with neither items nor tag matches nothing here, not even an empty stack,
		// whereas the game's empty ingredient matches only empty stacks.
		return this.tag != null ? stack.is(this.tag) : this.items.contains(stack.getItem());
	}
}
