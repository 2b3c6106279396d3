// Stand-in for Malum's SpiritInfusionRecipeBuilder: a spirit recipe (input, output, spirits, extra items) handed
// to data generation as JSON; soul bindings build on it.
package com.sammy.malum.datagen.recipe.builder;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sammy.malum.core.systems.registry.SpiritHolder;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.crafting.SizedIngredient;

public class SpiritInfusionRecipeBuilder
{
	private final ResourceLocation id;
	private final JsonObject json = new JsonObject();
	private final JsonArray spirits = new JsonArray();
	private final JsonArray extraItems = new JsonArray();

	public SpiritInfusionRecipeBuilder(Item input, int inputCount, Item output, int outputCount)
	{
		this("spirit_infusion", input, inputCount, BuiltInRegistries.ITEM.getKey(output), new SizedIngredient(Ingredient.of(output), outputCount).toJson());
	}

	protected SpiritInfusionRecipeBuilder(String type, Item input, int inputCount, ResourceLocation result, JsonElement output)
	{
		this.id = result.withPrefix(type + "/");
		this.json.addProperty("type", "malum:" + type);
		this.json.add("input", new SizedIngredient(Ingredient.of(input), inputCount).toJson());
		this.json.add("output", output);
		this.json.add("spirits", this.spirits);
		this.json.add("extra_items", this.extraItems);
	}

	public SpiritInfusionRecipeBuilder addSpirit(SpiritHolder<?> spirit, int count)
	{
		JsonObject entry = new JsonObject();
		entry.addProperty("type", spirit.type().identifier());
		entry.addProperty("count", count);
		this.spirits.add(entry);
		return this;
	}

	public SpiritInfusionRecipeBuilder addExtraItem(Item item, int count)
	{
		return addExtraItem(new SizedIngredient(Ingredient.of(item), count));
	}

	public SpiritInfusionRecipeBuilder addExtraItem(SizedIngredient ingredient)
	{
		this.extraItems.add(ingredient.toJson());
		return this;
	}

	public void save(RecipeOutput output)
	{
		output.accept(this.id, this.json);
	}
}
