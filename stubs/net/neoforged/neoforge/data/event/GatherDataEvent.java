// Stand-in for NeoForge's GatherDataEvent: posted on the mod bus in a data run for mods to add their data providers.
// The lookup provider sees the static registries and the data pack registry objects given to it.
package net.neoforged.neoforge.data.event;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.nio.file.Path;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DataPackRegistriesHooks;

public class GatherDataEvent extends Event implements IModBusEvent
{
	private final DataGenerator generator;
	private final ExistingFileHelper existingFileHelper;
	private final boolean client;
	private final boolean server;
	private final Map<ResourceKey<?>, Registry<?>> datapackRegistries = new HashMap<>();
	/**
	 * NeoForge's lookup also holds vanilla's own data pack entries, such as damage types; this one
	 * only finds data pack registries passed to createDatapackRegistryObjects and falls back to
	 * the static registries.
	 */
	private final CompletableFuture<HolderLookup.Provider> lookupProvider = CompletableFuture.completedFuture(new HolderLookup.Provider()
	{
		@SuppressWarnings("unchecked")
		@Override
		public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key)
		{
			return Optional.ofNullable((HolderLookup.RegistryLookup<T>) GatherDataEvent.this.datapackRegistries.getOrDefault(key, BuiltInRegistries.REGISTRY.get(key.location())));
		}
	});

	public GatherDataEvent(Path outputFolder, Collection<Path> existingResourceFolders, boolean client, boolean server)
	{
		this.generator = new DataGenerator(outputFolder);
		this.existingFileHelper = new ExistingFileHelper(existingResourceFolders);
		this.client = client;
		this.server = server;
	}

	public DataGenerator getGenerator()
	{
		return this.generator;
	}

	public ExistingFileHelper getExistingFileHelper()
	{
		return this.existingFileHelper;
	}

	public CompletableFuture<HolderLookup.Provider> getLookupProvider()
	{
		return this.lookupProvider;
	}

	public boolean includeClient()
	{
		return this.client;
	}

	public boolean includeServer()
	{
		return this.server;
	}

	public void createDatapackRegistryObjects(RegistrySetBuilder builder)
	{
		List<Registry<?>> registries = builder.build();
		registries.forEach(registry -> this.datapackRegistries.put(registry.key(), registry));
		this.generator.addProvider(true, new DataProvider()
		{
			@Override
			public CompletableFuture<?> run(CachedOutput cache)
			{
				registries.forEach(registry -> write(cache, registry));
				return CompletableFuture.completedFuture(null);
			}

			@Override
			public String getName()
			{
				return "Registries";
			}
		});
	}

	private <T> void write(CachedOutput cache, Registry<T> registry)
	{
		Codec<T> codec = Objects.requireNonNull(DataPackRegistriesHooks.getCodec(registry.key()), () -> "No codec for " + registry.key());
		RegistryOps<JsonElement> ops = RegistryOps.create(JsonOps.INSTANCE, this.lookupProvider.join());
		registry.listElements().forEach(entry -> DataProvider.saveStable(cache, codec.encodeStart(ops, entry.value()).getOrThrow(),
			this.generator.getPackOutput().json("data", entry.key().location(), Registries.elementsDirPath(registry.key()))));
	}
}
