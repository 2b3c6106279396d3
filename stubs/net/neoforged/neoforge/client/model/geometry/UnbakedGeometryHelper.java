// Stand-in for NeoForge's UnbakedGeometryHelper: flat item elements from a sprite, and their baking into quads.
package net.neoforged.neoforge.client.model.geometry;

import com.mojang.math.Transformation;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockElement;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelState;
import net.neoforged.neoforge.client.model.ExtraFaceData;

public final class UnbakedGeometryHelper
{
	/**
	 * One element is returned and layerIndex and faceData are ignored; NeoForge builds several
	 * elements from the sprite's pixels.
	 */
	public static List<BlockElement> createUnbakedItemElements(int layerIndex, TextureAtlasSprite sprite, ExtraFaceData faceData)
	{
		return List.of(new BlockElement(new Material(sprite.atlasLocation(), sprite.name())));
	}

	/**
	 * One quad per element, and modelState is ignored.
	 */
	public static List<BakedQuad> bakeElements(List<BlockElement> elements, Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelState)
	{
		return elements.stream().map(element -> new BakedQuad(spriteGetter.apply(element.texture()))).toList();
	}

	public static ModelState composeRootTransformIntoModelState(ModelState modelState, Transformation rootTransform)
	{
		Transformation rotation = modelState.getRotation().compose(rootTransform);
		return () -> rotation;
	}
}
