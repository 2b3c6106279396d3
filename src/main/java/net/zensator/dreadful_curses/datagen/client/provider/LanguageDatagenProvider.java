/*
 * Writes the en_us language file from several sources. Other datagen code queues raw key/value
 * pairs and LangInstance objects through the static include methods; addTranslations then writes
 * those, plus item names, keybind descriptions and a few fixed strings.
 */
package net.zensator.dreadful_curses.datagen.client.provider;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;

import net.neoforged.neoforge.common.data.LanguageProvider;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.zensator.dreadful_curses.DreadfulCurses;
import net.zensator.dreadful_curses.DreadfulItems;
import net.zensator.dreadful_curses.DreadfulKeybinds;
import net.zensator.dreadful_curses.DreadfulTags;
import net.zensator.dreadful_curses.book.CursedBookPages;
import net.zensator.tesseract.neoforge.lang.LangInstance;
import net.zensator.tesseract.neoforge.registry.holder.ItemHolder;

public final class LanguageDatagenProvider extends LanguageProvider
{
	/**
	 * Static and filled during class initialization elsewhere, so every include must run before
	 * addTranslations.
	 */
	private static final Map<String, String> ENTRIES   = Maps.newHashMap();
	private static final Set<LangInstance<?>> INSTANCES = Sets.newHashSet();
	
	public static void include(String key, String value)
	{
		// A repeated key silently replaces the earlier value here. LanguageProvider.add instead
		// rejects a key already written, so a key also produced by the loops below fails
		// generation.
		ENTRIES.put(key, value);
	}
	
	public static void include(LangInstance<?> instance)
	{
		INSTANCES.add(instance);
	}
	
	public LanguageDatagenProvider(GatherDataEvent event)
	{
		super(event.getGenerator().getPackOutput(), "dreadful_curses", "en_us");
	}
	
	@Override
	protected void addTranslations()
	{
		// Runs first so anything it records through include is present before ENTRIES and
		// INSTANCES are read.
		CursedBookPages.loadDatagen();
		
		for (var entry : ENTRIES.entrySet())
		{
			this.add(entry.getKey(), entry.getValue());
		}
		
		for (var instance : INSTANCES)
		{
			instance.datagen(this);
		}
		
		for (ItemHolder item : DreadfulItems.values())
		{
			this.add(item.asItem(), item.identifier().englishName());
		}
		for (DreadfulKeybinds.Keybind keybind : DreadfulKeybinds.Registry.getMappings())
		{
			this.add(keybind.descriptionId(), keybind.englishName());
		}
		this.add(DreadfulKeybinds.CATEGORY, "Dreadful Curses");
		this.addTag(() -> DreadfulTags.Items.VAMPIRE_FOODS, "Vampire Foods");
		this.add(DreadfulCurses.id("dreadful_curses").toLanguageKey("itemGroup"), "Dreadful Curses");
	}
}
