// Replacement for the helper library's DynamicRegistryTagDataProvider: tags of a data pack registry whose values are
// named <modId>:<name> by a name function.
package net.zensator.tesseract.neoforge.helper.datagen;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.IntrinsicHolderTagsProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class DynamicRegistryTagDataProvider<T> extends IntrinsicHolderTagsProvider<T>
{
	protected DynamicRegistryTagDataProvider(PackOutput output, ResourceKey<Registry<T>> registry, CompletableFuture<HolderLookup.Provider> lookupProvider,
		Function<T, String> nameFunction, String modId, ExistingFileHelper existingFileHelper)
	{
		super(output, registry, lookupProvider, value -> ResourceKey.create(registry, ResourceLocation.fromNamespaceAndPath(modId, nameFunction.apply(value))), modId, existingFileHelper);
	}
}
