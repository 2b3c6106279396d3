// Stand-in for NeoForge's ItemModelBuilder: the builder of an item model.
package net.neoforged.neoforge.client.model.generators;

import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ItemModelBuilder extends ModelBuilder<ItemModelBuilder>
{
	public ItemModelBuilder(ExistingFileHelper existingFileHelper)
	{
		super(existingFileHelper);
	}
}
