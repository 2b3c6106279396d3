// Stand-in for Minecraft's IntrinsicHolderTagsProvider: a tags provider whose tags also take values, named by a key function.
package net.minecraft.data.tags;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class IntrinsicHolderTagsProvider<T> extends TagsProvider<T>
{
	public IntrinsicHolderTagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider,
		Function<T, ResourceKey<T>> keyExtractor, String modId, ExistingFileHelper existingFileHelper)
	{
		super(output, registryKey, lookupProvider, keyExtractor, modId, existingFileHelper);
	}
}
