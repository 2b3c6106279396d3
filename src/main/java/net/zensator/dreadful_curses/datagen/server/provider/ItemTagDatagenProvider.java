/*
 * Generates item tags. Each mod item is first added to every tag it declares for itself. Then the
 * werewolf food, cursed and malignant weapon tags are filled from common tags, Malum's scythe tag
 * and four Malum weapons.
 */
package net.zensator.dreadful_curses.datagen.server.provider;

import com.sammy.malum.registry.common.MalumTags;
import com.sammy.malum.registry.common.item.MalumItems;

import java.util.Comparator;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.zensator.dreadful_curses.DreadfulItems;
import net.zensator.dreadful_curses.DreadfulTags;
import net.zensator.tesseract.neoforge.registry.holder.ItemHolder;

public final class ItemTagDatagenProvider
	extends ItemTagsProvider
{
	public ItemTagDatagenProvider(GatherDataEvent event)
	{
		// The block tag lookup is an already-completed empty future, so this provider has no block
		// tags to copy into item tags.
		super(
			event.getGenerator().getPackOutput(),
			event.getLookupProvider(),
			CompletableFuture.completedFuture(TagsProvider.TagLookup.empty()),
			"dreadful_curses",
			event.getExistingFileHelper()
		);
	}
	
	@Override
	protected void addTags(HolderLookup.Provider registries)
	{
		// Items are sorted by identifier id before adding. The entries in each tag file therefore
		// come out in a stable order, whatever order DreadfulItems.values returns them in.
		for (ItemHolder<?> item : DreadfulItems.values().stream().sorted(Comparator.comparing(item -> item.identifier().id())).toList())
		{
			// An item that declares no tags adds nothing. An item with several tags lands in each
			// of them.
			for (TagKey<Item> tag : item.tags())
			{
				this.tag(tag).add(item.asItem());
			}
		}
		
		this.tag(DreadfulTags.Items.WEREWOLF_FOODS)
			.addTag(Tags.Items.FOODS_RAW_MEAT)
			.addTag(Tags.Items.FOODS_RAW_FISH);
		
		// addOptionalTag keeps the cursed tag loadable even if the scythe tag is not defined.
		this.tag(DreadfulTags.Items.CURSED)
			.addOptionalTag(MalumTags.ItemTags.SCYTHES_COMMON);
		
		this.tag(DreadfulTags.Items.MALIGNANT_WEAPON)
			.add(MalumItems.WEIGHT_OF_WORLDS.get())
			.add(MalumItems.EDGE_OF_DELIVERANCE.get())
			.add(MalumItems.SUNDERING_ANCHOR.get())
			.add(MalumItems.UNWINDING_CHAOS.get());
	}
	
	@Override
	public String getName()
	{
		return this.getClass().getSimpleName();
	}
}
