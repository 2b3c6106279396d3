// Stand-in for Minecraft's DataProvider: one kind of generated data, written as stable, pretty-printed JSON.
package net.minecraft.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public interface DataProvider
{
	Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

	CompletableFuture<?> run(CachedOutput output);

	String getName();

	/**
	 * Writes at once, keys unsorted; Minecraft's sorts keys and returns a future.
	 */
	static void saveStable(CachedOutput output, JsonElement json, Path path)
	{
		try
		{
			output.writeIfNeeded(path, (GSON.toJson(json) + "\n").getBytes(StandardCharsets.UTF_8));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
