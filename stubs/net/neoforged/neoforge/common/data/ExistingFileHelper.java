// Stand-in for NeoForge's ExistingFileHelper: whether a resource exists on the class path or in the existing resource folders.
package net.neoforged.neoforge.common.data;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class ExistingFileHelper
{
	// packType is the pack root folder: "assets" or "data".
	public record ResourceType(String packType, String suffix, String prefix)
	{
	}

	private final Collection<Path> existingFolders;

	public ExistingFileHelper(Collection<Path> existingFolders)
	{
		this.existingFolders = existingFolders;
	}

	public boolean exists(ResourceLocation location, ResourceType type)
	{
		String path = type.packType() + "/" + location.getNamespace() + "/" + type.prefix() + "/" + location.getPath() + type.suffix();
		return ResourceManager.exists(path) || this.existingFolders.stream().anyMatch(folder -> Files.exists(folder.resolve(path)));
	}
}
