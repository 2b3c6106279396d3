// Stand-in for Minecraft's DataGenerator: the providers of a data run, each run in turn, writing to the pack output.
package net.minecraft.data;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataGenerator
{
	private final PackOutput output;
	private final Map<String, DataProvider> providers = new LinkedHashMap<>();

	public DataGenerator(Path root)
	{
		this.output = new PackOutput(root);
	}

	public PackOutput getPackOutput()
	{
		return this.output;
	}

	public <T extends DataProvider> T addProvider(boolean run, T provider)
	{
		if (run && this.providers.putIfAbsent(provider.getName(), provider) != null)
		{
			throw new IllegalStateException("Duplicate provider: " + provider.getName());
		}
		return provider;
	}

	public void run()
	{
		CachedOutput cache = (path, data) ->
		{
			Files.createDirectories(path.getParent());
			Files.write(path, data);
		};
		this.providers.values().forEach(provider -> provider.run(cache).join());
	}
}
