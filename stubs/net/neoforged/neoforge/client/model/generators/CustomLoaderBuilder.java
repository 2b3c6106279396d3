// Stand-in for NeoForge's CustomLoaderBuilder: names the geometry loader of a model ("loader" in its JSON).
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class CustomLoaderBuilder<T extends ModelBuilder<T>>
{
	protected final ResourceLocation loaderId;
	protected final T parent;

	protected CustomLoaderBuilder(ResourceLocation loaderId, T parent, ExistingFileHelper existingFileHelper)
	{
		this.loaderId = loaderId;
		this.parent = parent;
	}

	public T end()
	{
		return this.parent;
	}

	public JsonObject toJson(JsonObject json)
	{
		json.addProperty("loader", this.loaderId.toString());
		return json;
	}
}
