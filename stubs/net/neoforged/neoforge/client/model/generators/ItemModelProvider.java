// Stand-in for NeoForge's ItemModelProvider: item models, written to assets/<modid>/models/item.
package net.neoforged.neoforge.client.model.generators;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider extends ModelProvider<ItemModelBuilder>
{
	public ItemModelProvider(PackOutput output, String modId, ExistingFileHelper existingFileHelper)
	{
		super(output, modId, "item", ItemModelBuilder::new, existingFileHelper);
	}
}
