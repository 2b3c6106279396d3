// Stand-in for the game's data pack loading: reads the data pack registries and every tag from the data/
// folders on the class path, and gives the registries the server sees.
package net.neoforged.fml.loading;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.registries.DataPackRegistriesHooks;

final class DataPacks
{
	@SuppressWarnings({"unchecked", "rawtypes"})
	static RegistryAccess load()
	{
		List<Registry<?>> registries = new ArrayList<>(BuiltInRegistries.REGISTRY.stream().toList());
		RegistryAccess access = RegistryAccess.of(registries);
		for (Map.Entry<ResourceKey<?>, Codec<?>> declared : DataPackRegistriesHooks.getDataPackRegistries().entrySet())
		{
			registries.add(loadRegistry((ResourceKey) declared.getKey(), (Codec) declared.getValue(), access));
		}
		access = RegistryAccess.of(registries);
		registries.forEach(DataPacks::loadTags);
		return access;
	}

	private static <T> Registry<T> loadRegistry(ResourceKey<Registry<T>> key, Codec<T> codec, RegistryAccess lookup)
	{
		Registry<T> registry = new Registry<>(key);
		ResourceManager.listResources("data", Registries.elementsDirPath(key), ".json").forEach((location, files) ->
		{
			JsonElement json = read(files.get(files.size() - 1));
			T value = codec.parse(RegistryOps.create(JsonOps.INSTANCE, lookup), json).getOrThrow();
			registry.register(ResourceKey.create(key, location), value);
		});
		return registry;
	}

	private static JsonElement read(Path file)
	{
		try
		{
			return JsonParser.parseString(Files.readString(file));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	private static <T> void loadTags(Registry<T> registry)
	{
		Map<ResourceLocation, List<JsonObject>> files = new HashMap<>();
		ResourceManager.listResources("data", Registries.tagsDirPath(registry.key()), ".json")
			.forEach((location, paths) -> paths.forEach(path -> files.computeIfAbsent(location, k -> new ArrayList<>()).add(read(path).getAsJsonObject())));
		Map<TagKey<T>, List<Holder<T>>> tags = new HashMap<>();
		files.keySet().forEach(location -> resolve(registry, location, files, tags, new LinkedHashSet<>()));
		registry.bindTags(tags);
	}

	// The members of one tag: its values and nested tags, less its removals; a missing required entry fails.
	private static <T> List<Holder<T>> resolve(Registry<T> registry, ResourceLocation tag, Map<ResourceLocation, List<JsonObject>> files,
		Map<TagKey<T>, List<Holder<T>>> tags, Set<ResourceLocation> visiting)
	{
		TagKey<T> key = TagKey.create(registry.key(), tag);
		if (tags.containsKey(key))
		{
			return tags.get(key);
		}
		if (!visiting.add(tag))
		{
			throw new IllegalStateException("Tag " + tag + " contains itself");
		}
		Set<Holder<T>> members = new LinkedHashSet<>();
		Set<Holder<T>> removed = new LinkedHashSet<>();
		// Every file for the tag is merged and a "replace" field is ignored, where the game lets a
		// file with replace set to true discard the entries that lower packs gave the tag.
		for (JsonObject json : files.get(tag))
		{
			collect(registry, tag, json.getAsJsonArray("values"), members, files, tags, visiting);
			collect(registry, tag, json.getAsJsonArray("remove"), removed, files, tags, visiting);
		}
		members.removeAll(removed);
		tags.put(key, List.copyOf(members));
		return tags.get(key);
	}

	private static <T> void collect(Registry<T> registry, ResourceLocation tag, JsonArray entries, Set<Holder<T>> into,
		Map<ResourceLocation, List<JsonObject>> files, Map<TagKey<T>, List<Holder<T>>> tags, Set<ResourceLocation> visiting)
	{
		if (entries == null)
		{
			return;
		}
		for (JsonElement entry : entries)
		{
			String id = entry.isJsonObject() ? entry.getAsJsonObject().get("id").getAsString() : entry.getAsString();
			boolean required = !entry.isJsonObject() || !entry.getAsJsonObject().has("required") || entry.getAsJsonObject().get("required").getAsBoolean();
			boolean nested = id.startsWith("#");
			ResourceLocation location = ResourceLocation.parse(nested ? id.substring(1) : id);
			if (nested ? files.containsKey(location) : registry.containsKey(location))
			{
				if (nested)
				{
					into.addAll(resolve(registry, location, files, tags, visiting));
				}
				else
				{
					into.add(registry.getHolder(location).orElseThrow());
				}
			}
			else if (required)
			{
				// Throws and stops the whole load, where the game logs the missing reference and
				// leaves out only that tag.
				throw new IllegalStateException("Tag " + tag + " of " + registry.key().location() + " names the missing entry " + id);
			}
		}
	}
}
