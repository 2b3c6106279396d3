// Stand-in for Minecraft's Language: the en_us strings of every namespace on the class path.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.packs.resources.ResourceManager;

public final class Language
{
	private static Language instance;

	private final Map<String, String> entries = new HashMap<>();

	/**
	 * Fills its table once, on first call, from en_us files only. In the game the instance can be
	 * swapped for the client's chosen language, which never happens here.
	 */
	public static synchronized Language getInstance()
	{
		if (instance == null)
		{
			instance = new Language();
			for (String namespace : ResourceManager.namespaces("assets"))
			{
				try
				{
					Enumeration<URL> urls = Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json");
					while (urls.hasMoreElements())
					{
						try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8))
						{
							JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
							json.entrySet().forEach(entry -> instance.entries.put(entry.getKey(), entry.getValue().getAsString()));
						}
					}
				}
				catch (java.io.IOException e)
				{
					throw new java.io.UncheckedIOException(e);
				}
			}
		}
		return instance;
	}

	public String getOrDefault(String key, String fallback)
	{
		return this.entries.getOrDefault(key, fallback);
	}

	public boolean has(String key)
	{
		return this.entries.containsKey(key);
	}
}
