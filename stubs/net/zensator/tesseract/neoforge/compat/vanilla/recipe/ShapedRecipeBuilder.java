// Replacement for the helper library's ShapedRecipeBuilder: a minecraft:crafting_shaped recipe handed on as JSON.
package net.zensator.tesseract.neoforge.compat.vanilla.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public final class ShapedRecipeBuilder
{
	private final JsonObject key = new JsonObject();
	private final JsonArray pattern = new JsonArray();
	private final JsonObject result = new JsonObject();

	public ShapedRecipeBuilder define(char symbol, ItemLike... items)
	{
		return define(symbol, Ingredient.of(items));
	}

	public ShapedRecipeBuilder define(char symbol, TagKey<Item> tag)
	{
		return define(symbol, Ingredient.of(tag));
	}

	private ShapedRecipeBuilder define(char symbol, Ingredient ingredient)
	{
		this.key.add(String.valueOf(symbol), ingredient.toJson());
		return this;
	}

	public ShapedRecipeBuilder pattern(String row)
	{
		row.chars().filter(symbol -> symbol != ' ' && !this.key.has(String.valueOf((char) symbol))).findFirst().ifPresent(symbol ->
		{
			throw new IllegalStateException("Pattern symbol '" + (char) symbol + "' is not defined");
		});
		this.pattern.add(row);
		return this;
	}

	public ShapedRecipeBuilder output(ItemLike item, int count)
	{
		this.result.addProperty("id", BuiltInRegistries.ITEM.getKey(item.asItem()).toString());
		this.result.addProperty("count", count);
		return this;
	}

	public void offerTo(RecipeOutput output, ResourceLocation id)
	{
		JsonObject recipe = new JsonObject();
		recipe.addProperty("type", "minecraft:crafting_shaped");
		recipe.add("pattern", this.pattern);
		recipe.add("key", this.key);
		recipe.add("result", this.result);
		output.accept(id, recipe);
	}
}
