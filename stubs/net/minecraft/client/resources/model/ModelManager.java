// Stand-in for Minecraft's ModelManager: bakes the class path's item model JSON, through its "loader" if named, as a
// custom renderer for builtin/entity, else flat from layer0.
package net.minecraft.client.resources.model;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.math.Transformation;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.client.model.geometry.IGeometryBakingContext;
import net.neoforged.neoforge.client.model.geometry.IGeometryLoader;
import net.neoforged.neoforge.client.model.geometry.UnbakedGeometryHelper;

public class ModelManager
{
	private static final ResourceLocation BLOCK_ATLAS = ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png");
	private static final Function<Material, TextureAtlasSprite> SPRITES = material -> new TextureAtlasSprite(material.atlasLocation(), material.texture());
	private static final BakedModel MISSING = new Flat(List.of(), SPRITES.apply(new Material(BLOCK_ATLAS, ResourceLocation.withDefaultNamespace("missingno"))), false);

	public final Map<ResourceLocation, IGeometryLoader<?>> loaders = new HashMap<>();
	private final Map<Item, BakedModel> itemModels = new HashMap<>();

	public BakedModel getItemModel(Item item)
	{
		return this.itemModels.getOrDefault(item, MISSING);
	}

	public void bake()
	{
		for (Item item : BuiltInRegistries.ITEM.stream().toList())
		{
			ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
			URL url = getClass().getClassLoader().getResource("assets/" + id.getNamespace() + "/models/item/" + id.getPath() + ".json");
			if (url == null)
			{
				continue;
			}
			try (Reader reader = new InputStreamReader(url.openStream()))
			{
				this.itemModels.put(item, bake(JsonParser.parseReader(reader).getAsJsonObject()));
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
	}

	private BakedModel bake(JsonObject json)
	{
		Context context = new Context(json);
		if (!json.has("loader"))
		{
			TextureAtlasSprite sprite = SPRITES.apply(context.getMaterial("layer0"));
			// Only this model's own parent string is checked, and no parent model is loaded, so
			// textures, display transforms and elements are never inherited as they are in the
			// game.
			boolean custom = json.has("parent") && json.get("parent").getAsString().equals("builtin/entity");
			return new Flat(custom ? List.of() : UnbakedGeometryHelper.bakeElements(UnbakedGeometryHelper.createUnbakedItemElements(0, sprite, null), SPRITES, Transformation::identity), sprite, custom);
		}
		IGeometryLoader<?> loader = this.loaders.get(ResourceLocation.parse(json.get("loader").getAsString()));
		if (loader == null)
		{
			throw new IllegalStateException("Unknown model loader " + json.get("loader"));
		}
		JsonDeserializationContext deserializer = new JsonDeserializationContext()
		{
			@Override
			public <T> T deserialize(JsonElement element, Type type)
			{
				return new Gson().fromJson(element, type);
			}
		};
		return loader.read(json, deserializer).bake(context, new ModelBaker()
		{
		}, SPRITES, Transformation::identity, ItemOverrides.EMPTY);
	}

	private record Context(JsonObject json) implements IGeometryBakingContext
	{
		@Override
		public Material getMaterial(String name)
		{
			JsonObject textures = this.json.getAsJsonObject("textures");
			JsonElement texture = textures == null ? null : textures.get(name);
			// This reads only this model's own textures block and parses the value as a location,
			// where the game also resolves a #name reference through other entries and parent
			// models.
			return new Material(BLOCK_ATLAS, texture == null ? ResourceLocation.withDefaultNamespace("missingno") : ResourceLocation.parse(texture.getAsString()));
		}

		@Override
		public boolean useAmbientOcclusion()
		{
			return true;
		}

		@Override
		public boolean isGui3d()
		{
			return false;
		}

		@Override
		public boolean useBlockLight()
		{
			return false;
		}

		@Override
		public ItemTransforms getTransforms()
		{
			// This is fixed in this stub, whereas the game takes these transforms from the model's
			// display section.
			return ItemTransforms.NO_TRANSFORMS;
		}

		@Override
		public Transformation getRootTransform()
		{
			// This is fixed in this stub, whereas NeoForge reads a root transform from the model's
			// transform entry.
			return Transformation.identity();
		}
	}

	private record Flat(List<BakedQuad> quads, TextureAtlasSprite getParticleIcon, boolean isCustomRenderer) implements BakedModel
	{
		@Override
		public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand, ModelData data, RenderType renderType)
		{
			return this.quads;
		}

		@Override
		public boolean useAmbientOcclusion()
		{
			return true;
		}

		@Override
		public boolean isGui3d()
		{
			return false;
		}

		@Override
		public boolean usesBlockLight()
		{
			return false;
		}

		@Override
		public ItemOverrides getOverrides()
		{
			return ItemOverrides.EMPTY;
		}
	}
}
