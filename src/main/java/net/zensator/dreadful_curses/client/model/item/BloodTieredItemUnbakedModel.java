/*
 * Describes a blood-tiered item model read from JSON and bakes it into BloodTieredItemBakedModel.
 * LOADER collects the entries under the textures key into an ordered name-to-material map. bake
 * resolves each material to a sprite and merges any root transform into the model state. It then
 * passes these, with the context's display settings, to the baked model, which picks a sprite per
 * tier at render time.
 */
package net.zensator.dreadful_curses.client.model.item;

import com.google.common.collect.Maps;
import com.mojang.math.Transformation;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.model.geometry.IGeometryBakingContext;
import net.neoforged.neoforge.client.model.geometry.IGeometryLoader;
import net.neoforged.neoforge.client.model.geometry.IUnbakedGeometry;
import net.neoforged.neoforge.client.model.geometry.UnbakedGeometryHelper;
import net.zensator.dreadful_curses.DreadfulCurses;
import net.zensator.tesseract.neoforge.helper.model.ModelHelper;

public final class BloodTieredItemUnbakedModel implements IUnbakedGeometry<BloodTieredItemUnbakedModel>
{
	public static final ResourceLocation                               ID     = DreadfulCurses.id("blood_tiered");
	/**
	 * Built from the model JSON alone; the context argument is not used.
	 */
	public static final IGeometryLoader<BloodTieredItemUnbakedModel>   LOADER = (json, context) -> new BloodTieredItemUnbakedModel(
		ModelHelper.gatherTextures(json, "textures")
	);
	
	private final LinkedHashMap<String, Material> textures;
	
	private BloodTieredItemUnbakedModel(LinkedHashMap<String, Material> textures)
	{
		this.textures = textures;
	}
	
	@Override
	public BakedModel bake(IGeometryBakingContext context, ModelBaker baker,
						   Function<Material, TextureAtlasSprite> spriteGetter,
						   ModelState modelState, ItemOverrides overrides)
	{
		final Transformation rootTransform = context.getRootTransform();
		// An identity root transform would change nothing, so composition is done only when one is
		// set.
		if (!rootTransform.isIdentity())
		{
			modelState = UnbakedGeometryHelper.composeRootTransformIntoModelState(modelState, rootTransform);
		}
		
		// The particle sprite comes from the context's particle material, not from the textures
		// map.
		final TextureAtlasSprite                    particle = spriteGetter.apply(context.getMaterial("particle"));
		final Map<String, TextureAtlasSprite>       sprites  = Maps.newHashMap();
		for (Map.Entry<String, Material> entry : this.textures.entrySet())
		{
			// Keys are copied unchanged, so each texture name in JSON must equal a tier key string
			// or fallback to be reachable.
			sprites.put(entry.getKey(), spriteGetter.apply(entry.getValue()));
		}
		
		return new BloodTieredItemBakedModel(context.getTransforms(), context.useAmbientOcclusion(),
			context.isGui3d(), context.useBlockLight(), modelState,
			particle, sprites);
	}
}
