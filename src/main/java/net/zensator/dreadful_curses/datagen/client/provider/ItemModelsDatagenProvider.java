/*
 * Generates item model JSON for the mod's items. Each item holder may carry its own model
 * callback, which registerModels hands this provider to. The static factories build such
 * callbacks: blood-tiered models with a custom loader and one texture per built-in blood tier, or
 * a lantern model. The blood-tier textures follow BuiltinBloodTiers.values(), so adding a tier
 * there changes every blood-tiered model.
 */
package net.zensator.dreadful_curses.datagen.client.provider;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.model.generators.ItemModelBuilder;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.client.model.generators.ModelFile;
import net.neoforged.neoforge.client.model.generators.ModelProvider;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.zensator.dreadful_curses.DreadfulCurses;
import net.zensator.dreadful_curses.DreadfulItems;
import net.zensator.dreadful_curses.client.model.item.BloodTieredItemUnbakedModel;
import net.zensator.dreadful_curses.datagen.builtin.BuiltinBloodTiers;
import net.zensator.tesseract.neoforge.helper.model.BasicCustomLoaderBuilder;
import net.zensator.tesseract.neoforge.registry.holder.ItemHolder;

public final class ItemModelsDatagenProvider extends ItemModelProvider
{
	public ItemModelsDatagenProvider(GatherDataEvent event)
	{
		super(event.getGenerator().getPackOutput(), "dreadful_curses", event.getExistingFileHelper());
	}
	
	@Override
	protected void registerModels()
	{
		// Items without a model provider produce no model from here.
		for (ItemHolder item : DreadfulItems.values())
		{
			if (item.hasModelProvider())
			{
				item.modelProvider().accept(this);
			}
		}
	}
	
	private static Consumer<ItemModelProvider> bloodTiered(ItemHolder item, String parentModel)
	{
		return provider ->
		{
			// The custom loader replaces plain vanilla model loading with
			// BloodTieredItemUnbakedModel's loader; end() returns to the item builder so textures
			// can be added to it.
			ItemModelBuilder builder = provider.getBuilder(item.identifier().id())
					.parent(new ModelFile.UncheckedModelFile(parentModel))
					.customLoader((parent, efh) -> new BasicCustomLoaderBuilder(BloodTieredItemUnbakedModel.ID, parent, efh)).end();
			ResourceLocation fallbackTexture = item.identifier().location().withPrefix("item/");
			// builder.texture validates that the texture exists. Checking first lets an item
			// without an untiered item/<path> texture still generate, just with no fallback entry.
			if (provider.existingFileHelper.exists(fallbackTexture, ModelProvider.TEXTURE))
			{
				builder.texture("fallback", item.identifier().location().withPrefix("item/"));
			}
			// Not checked beforehand, so every tier needs its own texture. For tier "mortal" the
			// key is the full id string and the texture is item/<path>/mortal.
			for (String tierId : BuiltinBloodTiers.values().keySet())
			{
				builder.texture(DreadfulCurses.id(tierId).toString(), item.identifier().location().withPrefix("item/").withSuffix("/" + tierId));
			}
		};
	}
	
	public static Consumer<ItemModelProvider> bloodTieredGenerated(ItemHolder item)
	{
		return bloodTiered(item, "item/generated");
	}
	
	public static Consumer<ItemModelProvider> bloodTieredHandheld(ItemHolder item)
	{
		return bloodTiered(item, "item/handheld");
	}
	
	/**
	 * Configures a builder the caller supplies rather than creating one, so the caller picks the
	 * model location. layer0 points at <modId>:item/<id>.
	 */
	public static Consumer<ItemModelBuilder> lanternGenerated(ItemHolder item)
	{
		return builder ->
				builder
						.parent(new ModelFile.UncheckedModelFile("dreadful_curses:item/generated_lantern"))
						.texture("layer0", ResourceLocation.fromNamespaceAndPath(item.identifier().modId(), "item/" + item.identifier().id()));
	}
	
	@Override
	public String getName()
	{
		return getClass().getSimpleName();
	}
}
