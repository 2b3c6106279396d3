// Stand-in for NeoForge's LanguageProvider: collects translations, refusing a key twice, and writes them sorted by key.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.Util;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public abstract class LanguageProvider implements DataProvider
{
	private final Map<String, String> data = new TreeMap<>();
	private final PackOutput output;
	private final String modId;
	private final String locale;

	public LanguageProvider(PackOutput output, String modId, String locale)
	{
		this.output = output;
		this.modId = modId;
		this.locale = locale;
	}

	protected abstract void addTranslations();

	@Override
	public CompletableFuture<?> run(CachedOutput cache)
	{
		this.data.clear();
		addTranslations();
		// Unlike NeoForge, which writes no file when addTranslations adds nothing, this stub
		// always saves, so a run with no translations writes an empty JSON object for the locale.
		JsonObject json = new JsonObject();
		this.data.forEach(json::addProperty);
		DataProvider.saveStable(cache, json, this.output.json("assets", ResourceLocation.fromNamespaceAndPath(this.modId, this.locale), "lang"));
		return CompletableFuture.completedFuture(null);
	}

	@Override
	public String getName()
	{
		return "Languages: " + this.locale;
	}

	public void add(String key, String value)
	{
		if (this.data.put(key, value) != null)
		{
			throw new IllegalStateException("Duplicate translation key " + key);
		}
	}

	public void add(Item item, String name)
	{
		add(item.getDescriptionId(), name);
	}

	public void addTag(Supplier<TagKey<?>> tag, String name)
	{
		add(Util.makeDescriptionId("tag." + tag.get().registry().location().getPath().replace('/', '.'), tag.get().location()), name);
	}
}
