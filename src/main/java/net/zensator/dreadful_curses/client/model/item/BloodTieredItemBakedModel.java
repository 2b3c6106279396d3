/*
 * Bakes a flat item model on demand whose texture depends on the blood tier carried in the model
 * data. getQuads reads BloodTierModelData and turns its tier into a texture key with
 * textureKeyFor. It looks that key up in the sprite map built at bake time and bakes item-layer
 * quads from that single sprite with the stored model state. The other methods report settings
 * captured at construction.
 */
package net.zensator.dreadful_curses.client.model.item;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockElement;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.ChunkRenderTypeSet;
import net.neoforged.neoforge.client.model.IDynamicBakedModel;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.client.model.geometry.UnbakedGeometryHelper;
import net.zensator.dreadful_curses.component.blood.BloodTierModelData;

public final class BloodTieredItemBakedModel implements IDynamicBakedModel
{
	private final ItemTransforms                   transforms;
	private final boolean                          useAmbientOcclusion;
	private final boolean                          isGui3d;
	private final boolean                          usesBlockLight;
	private final ModelState                       modelState;
	private final TextureAtlasSprite               particle;
	/**
	 * Texture name to sprite, as filled by BloodTieredItemUnbakedModel.bake; keys must match what
	 * textureKeyFor produces for a tier to render.
	 */
	private final Map<String, TextureAtlasSprite>  sprites;
	
	BloodTieredItemBakedModel(ItemTransforms transforms,
							  boolean useAmbientOcclusion,
							  boolean isGui3d,
							  boolean usesBlockLight,
							  ModelState modelState,
							  TextureAtlasSprite particle,
							  Map<String, TextureAtlasSprite> sprites)
	{
		this.transforms = transforms;
		this.useAmbientOcclusion = useAmbientOcclusion;
		this.isGui3d = isGui3d;
		this.usesBlockLight = usesBlockLight;
		this.modelState = modelState;
		this.particle = particle;
		this.sprites = sprites;
	}
	
	/**
	 * A present tier becomes its resource key location as namespace:path text. An absent tier
	 * becomes the literal key fallback, so the textures need a fallback entry to draw tier-less
	 * stacks.
	 */
	private static String textureKeyFor(BloodTierModelData data)
	{
		return data.tier().map(tier -> tier.getKey().location().toString())
				   .orElse("fallback");
	}
	
	@Override
	public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand,
									ModelData extraData,
									RenderType renderType)
	{
		// Without tier data there is nothing to choose a texture from, so an empty list is
		// returned.
		final BloodTierModelData data = extraData.get(BloodTierModelData.KEY);
		if (data == null)
		{
			return List.of();
		}
		
		final String textureKey = textureKeyFor(data);
		
		final TextureAtlasSprite sprite = this.sprites.get(textureKey);
		// A tier with no matching texture entry also yields no quads rather than failing.
		if (sprite == null)
		{
			return List.of();
		}
		
		// Quads are rebuilt from the sprite on every call, with layer index 0, and modelState
		// supplies any rotation composed at bake time.
		final List<BlockElement> unbaked = UnbakedGeometryHelper.createUnbakedItemElements(0, sprite, null);
		return UnbakedGeometryHelper.bakeElements(unbaked, __ -> sprite, modelState);
	}
	
	@Override
	public boolean useAmbientOcclusion()
	{
		return useAmbientOcclusion;
	}
	
	@Override
	public boolean isGui3d()
	{
		return isGui3d;
	}
	
	@Override
	public boolean usesBlockLight()
	{
		return usesBlockLight;
	}
	
	@Override
	public boolean isCustomRenderer()
	{
		return true;
	}
	
	@Override
	public TextureAtlasSprite getParticleIcon()
	{
		return particle;
	}
	
	@Override
	public ItemOverrides getOverrides()
	{
		// No overrides, so texture selection happens only through ModelData.
		return ItemOverrides.EMPTY;
	}
	
	@Override
	public ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource rand, ModelData data)
	{
		// Every quad is drawn in the cutout layer regardless of state or data.
		return ChunkRenderTypeSet.of(RenderType.CUTOUT);
	}
	
	@Override
	public BakedModel applyTransform(ItemDisplayContext transformType, PoseStack poseStack, boolean applyLeftHandTransform)
	{
		// Runs the default transform handling first, then applies the display-context transform
		// from the model's own ItemTransforms, honouring the left-hand flag.
		IDynamicBakedModel.super.applyTransform(transformType, poseStack, applyLeftHandTransform);
		transforms.getTransform(transformType).apply(applyLeftHandTransform, poseStack);
		return this;
	}
}
