// Stand-in for NeoForge's SizedIngredient: an ingredient with a count.
package net.neoforged.neoforge.common.crafting;

import com.google.gson.JsonObject;

import net.minecraft.world.item.crafting.Ingredient;

public record SizedIngredient(Ingredient ingredient, int count)
{
	public JsonObject toJson()
	{
		JsonObject json = this.ingredient.toJson().getAsJsonObject();
		json.addProperty("count", this.count);
		return json;
	}
}
