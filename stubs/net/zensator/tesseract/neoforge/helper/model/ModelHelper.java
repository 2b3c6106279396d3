// Replacement for the helper library's ModelHelper: reads a model JSON's texture map as block atlas materials.
package net.zensator.tesseract.neoforge.helper.model;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;

import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.ResourceLocation;

public final class ModelHelper
{
	private static final ResourceLocation BLOCK_ATLAS = ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png");

	public static LinkedHashMap<String, Material> gatherTextures(JsonObject json, String member)
	{
		LinkedHashMap<String, Material> textures = new LinkedHashMap<>();
		if (json.has(member))
		{
			json.getAsJsonObject(member).entrySet().forEach(entry -> textures.put(entry.getKey(), new Material(BLOCK_ATLAS, ResourceLocation.parse(entry.getValue().getAsString()))));
		}
		return textures;
	}
}
