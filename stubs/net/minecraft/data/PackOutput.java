// Stand-in for Minecraft's PackOutput: the output folder and the path of each generated JSON file in it.
package net.minecraft.data;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;

public final class PackOutput
{
	private final Path root;

	public PackOutput(Path root)
	{
		this.root = root;
	}

	// target is "data" or "assets"; kind the folder inside the namespace, e.g. "recipe" or "lang".
	public Path json(String target, ResourceLocation id, String kind)
	{
		return this.root.resolve(target).resolve(id.getNamespace()).resolve(kind).resolve(id.getPath() + ".json");
	}
}
