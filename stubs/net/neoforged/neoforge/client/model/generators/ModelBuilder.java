// Stand-in for NeoForge's ModelBuilder: a model's parent, custom loader and textures, each texture checked to exist.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;

import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModelBuilder<T extends ModelBuilder<T>>
{
	private final ExistingFileHelper existingFileHelper;
	private final JsonObject textures = new JsonObject();
	private ModelFile parent;
	private CustomLoaderBuilder<T> customLoader;

	protected ModelBuilder(ExistingFileHelper existingFileHelper)
	{
		this.existingFileHelper = existingFileHelper;
	}

	@SuppressWarnings("unchecked")
	private T self()
	{
		return (T) this;
	}

	/**
	 * Any parent, null included, is stored as given; NeoForge rejects a null parent and checks
	 * that the parent model exists.
	 */
	public T parent(ModelFile parent)
	{
		this.parent = parent;
		return self();
	}

	public T texture(String key, ResourceLocation texture)
	{
		if (!this.existingFileHelper.exists(texture, ModelProvider.TEXTURE))
		{
			throw new IllegalArgumentException("Texture " + texture + " does not exist in any known resource pack");
		}
		this.textures.addProperty(key, texture.toString());
		return self();
	}

	public <L extends CustomLoaderBuilder<T>> L customLoader(BiFunction<T, ExistingFileHelper, L> factory)
	{
		L loader = factory.apply(self(), this.existingFileHelper);
		this.customLoader = loader;
		return loader;
	}

	public JsonObject toJson()
	{
		JsonObject json = new JsonObject();
		if (this.parent != null)
		{
			json.addProperty("parent", this.parent.getLocation().toString());
		}
		if (this.customLoader != null)
		{
			this.customLoader.toJson(json);
		}
		if (this.textures.size() > 0)
		{
			json.add("textures", this.textures);
		}
		return json;
	}
}
