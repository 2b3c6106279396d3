// Replacement for the helper library's CommonModelBuilders: the plain generated item model.
package net.zensator.tesseract.neoforge.registry.common;

import java.util.function.Consumer;

import net.neoforged.neoforge.client.model.generators.ItemModelBuilder;
import net.neoforged.neoforge.client.model.generators.ModelFile;
import net.zensator.tesseract.neoforge.registry.holder.ItemHolder;

public final class CommonModelBuilders
{
	public static Consumer<ItemModelBuilder> generated(ItemHolder<?> item)
	{
		return builder -> builder.parent(new ModelFile.UncheckedModelFile("item/generated"))
			.texture("layer0", item.identifier().location().withPrefix("item/"));
	}
}
