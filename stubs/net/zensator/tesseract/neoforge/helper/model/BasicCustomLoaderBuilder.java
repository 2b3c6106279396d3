// Replacement for the helper library's BasicCustomLoaderBuilder: an item model's custom loader with nothing but its id.
package net.zensator.tesseract.neoforge.helper.model;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.model.generators.CustomLoaderBuilder;
import net.neoforged.neoforge.client.model.generators.ItemModelBuilder;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class BasicCustomLoaderBuilder extends CustomLoaderBuilder<ItemModelBuilder>
{
	public BasicCustomLoaderBuilder(ResourceLocation loaderId, ItemModelBuilder parent, ExistingFileHelper existingFileHelper)
	{
		super(loaderId, parent, existingFileHelper);
	}
}
