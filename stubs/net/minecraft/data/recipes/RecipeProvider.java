// Stand-in for Minecraft's RecipeProvider: writes each recipe JSON handed to its output, once per id.
package net.minecraft.data.recipes;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

public abstract class RecipeProvider implements DataProvider
{
	private final PackOutput output;
	private final CompletableFuture<HolderLookup.Provider> registries;

	public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries)
	{
		this.output = output;
		this.registries = registries;
	}

	protected abstract void buildRecipes(RecipeOutput recipeOutput, HolderLookup.Provider registries);

	@Override
	public CompletableFuture<?> run(CachedOutput cache)
	{
		Set<ResourceLocation> written = new HashSet<>();
		buildRecipes((id, recipe) ->
		{
			if (!written.add(id))
			{
				throw new IllegalStateException("Duplicate recipe " + id);
			}
			// Only the recipe JSON is written here; Minecraft's provider also writes each recipe's
			// advancement.
			DataProvider.saveStable(cache, recipe, this.output.json("data", id, "recipe"));
		}, this.registries.join());
		return CompletableFuture.completedFuture(null);
	}

	@Override
	public String getName()
	{
		return "Recipes";
	}
}
