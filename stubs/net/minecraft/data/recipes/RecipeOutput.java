// Stand-in for Minecraft's RecipeOutput: where data generation hands each finished recipe, as JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface RecipeOutput
{
	void accept(ResourceLocation id, JsonObject recipe);
}
