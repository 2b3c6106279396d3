// Stand-in for NeoForge's CompositeModel: only its baked model's builder, which the mod starts and drops.
package net.neoforged.neoforge.client.model;

import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class CompositeModel
{
	public static class Baked
	{
		public static Builder builder(boolean ambientOcclusion, boolean gui3d, boolean blockLight, TextureAtlasSprite particle, ItemOverrides overrides, ItemTransforms transforms)
		{
			return new Builder();
		}

		public static class Builder
		{
		}
	}
}
