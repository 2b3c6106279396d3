// Replacement for the helper library's DynamicRegistryDataProvider: registers named entries of a data pack registry
// under the mod's namespace through a bootstrap context.
package net.zensator.tesseract.neoforge.helper.datagen;

import net.minecraft.core.Registry;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public abstract class DynamicRegistryDataProvider<T>
{
	private final BootstrapContext<T> context;
	private final String modId;
	private final ResourceKey<Registry<T>> registry;

	protected DynamicRegistryDataProvider(BootstrapContext<T> context, String modId, ResourceKey<Registry<T>> registry)
	{
		this.context = context;
		this.modId = modId;
		this.registry = registry;
	}

	public abstract void run();

	protected ResourceKey<T> getKey(String name)
	{
		return ResourceKey.create(this.registry, ResourceLocation.fromNamespaceAndPath(this.modId, name));
	}

	protected void add(String name, T value)
	{
		this.context.register(getKey(name), value);
	}
}
