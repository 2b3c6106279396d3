// Stand-in for NeoForge's ModelFile: the location of a model, e.g. a parent.
package net.neoforged.neoforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;

public class ModelFile
{
	private final ResourceLocation location;

	protected ModelFile(ResourceLocation location)
	{
		this.location = location;
	}

	public ResourceLocation getLocation()
	{
		return this.location;
	}

	public static class UncheckedModelFile extends ModelFile
	{
		public UncheckedModelFile(String location)
		{
			super(ResourceLocation.parse(location));
		}
	}
}
