// Stand-in for Minecraft's TagsProvider (with NeoForge's additions): writes the tags of one registry that got entries.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class TagsProvider<T> implements DataProvider
{
	private final PackOutput output;
	private final ResourceKey<? extends Registry<T>> registryKey;
	private final CompletableFuture<HolderLookup.Provider> lookupProvider;
	private final Function<T, ResourceKey<T>> keyExtractor;
	private final Map<ResourceLocation, TagAppender<T>> builders = new TreeMap<>();

	// keyExtractor names the values given to TagAppender.add(T); null where only keys are added.
	protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider,
		Function<T, ResourceKey<T>> keyExtractor, String modId, ExistingFileHelper existingFileHelper)
	{
		// modId and existingFileHelper go unused; NeoForge consults the helper for referenced tags
		// defined outside this run.
		this.output = output;
		this.registryKey = registryKey;
		this.lookupProvider = lookupProvider;
		this.keyExtractor = keyExtractor;
	}

	protected abstract void addTags(HolderLookup.Provider registries);

	protected TagAppender<T> tag(TagKey<T> tag)
	{
		return this.builders.computeIfAbsent(tag.location(), location -> new TagAppender<>(this.keyExtractor));
	}

	@Override
	public CompletableFuture<?> run(CachedOutput cache)
	{
		this.builders.clear();
		addTags(this.lookupProvider.join());
		// No reference is checked here; Minecraft throws when a tag names a required entry or tag
		// that is missing.
		this.builders.forEach((location, tag) ->
		{
			if (!tag.values.isEmpty() || !tag.remove.isEmpty())
			{
				JsonObject json = new JsonObject();
				json.add("values", tag.values);
				if (!tag.remove.isEmpty())
				{
					json.add("remove", tag.remove);
				}
				DataProvider.saveStable(cache, json, this.output.json("data", location, Registries.tagsDirPath(this.registryKey)));
			}
		});
		return CompletableFuture.completedFuture(null);
	}

	@Override
	public String getName()
	{
		return "Tags for " + this.registryKey.location();
	}

	public interface TagLookup<T>
	{
		static <T> TagLookup<T> empty()
		{
			return new TagLookup<>()
			{
			};
		}
	}

	public static class TagAppender<T>
	{
		private final Function<T, ResourceKey<T>> keyExtractor;
		private final JsonArray values = new JsonArray();
		private final JsonArray remove = new JsonArray();

		TagAppender(Function<T, ResourceKey<T>> keyExtractor)
		{
			this.keyExtractor = keyExtractor;
		}

		public TagAppender<T> add(ResourceKey<T> key)
		{
			this.values.add(key.location().toString());
			return this;
		}

		public TagAppender<T> add(T value)
		{
			return add(this.keyExtractor.apply(value));
		}

		public TagAppender<T> addTag(TagKey<T> tag)
		{
			this.values.add("#" + tag.location());
			return this;
		}

		public TagAppender<T> addOptional(ResourceLocation id)
		{
			return optional(id.toString());
		}

		public TagAppender<T> addOptionalTag(TagKey<T> tag)
		{
			return optional("#" + tag.location());
		}

		private TagAppender<T> optional(String id)
		{
			JsonObject entry = new JsonObject();
			entry.addProperty("id", id);
			entry.addProperty("required", false);
			this.values.add(entry);
			return this;
		}

		public TagAppender<T> remove(TagKey<T> tag)
		{
			this.remove.add("#" + tag.location());
			return this;
		}
	}
}
