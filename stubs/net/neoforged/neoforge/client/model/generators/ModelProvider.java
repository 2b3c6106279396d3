// Stand-in for NeoForge's ModelProvider: builds models by path in one folder (e.g. item) and writes each as JSON.
package net.neoforged.neoforge.client.model.generators;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ModelProvider<T extends ModelBuilder<T>> implements DataProvider
{
	public static final ExistingFileHelper.ResourceType TEXTURE = new ExistingFileHelper.ResourceType("assets", ".png", "textures");

	public final ExistingFileHelper existingFileHelper;
	private final PackOutput output;
	private final String modId;
	private final String folder;
	private final Function<ExistingFileHelper, T> factory;
	private final Map<ResourceLocation, T> models = new TreeMap<>();

	protected ModelProvider(PackOutput output, String modId, String folder, Function<ExistingFileHelper, T> factory, ExistingFileHelper existingFileHelper)
	{
		this.output = output;
		this.modId = modId;
		this.folder = folder;
		this.factory = factory;
		this.existingFileHelper = existingFileHelper;
	}

	public T getBuilder(String path)
	{
		// This stub always puts the path under this mod's namespace and folder; NeoForge reads a
		// path with a colon as a full location and adds no folder to a path that already has a
		// slash.
		return this.models.computeIfAbsent(ResourceLocation.fromNamespaceAndPath(this.modId, this.folder + "/" + path), location -> this.factory.apply(this.existingFileHelper));
	}

	protected abstract void registerModels();

	@Override
	public CompletableFuture<?> run(CachedOutput cache)
	{
		this.models.clear();
		registerModels();
		this.models.forEach((location, model) -> DataProvider.saveStable(cache, model.toJson(), this.output.json("assets", location, "models")));
		return CompletableFuture.completedFuture(null);
	}
}
