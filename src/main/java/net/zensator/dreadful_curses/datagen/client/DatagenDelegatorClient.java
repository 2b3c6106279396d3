/*
 * Registers the client-asset providers with the data generator: the language file and the item models.
 */
package net.zensator.dreadful_curses.datagen.client;

import java.util.function.Function;

import net.minecraft.data.DataProvider;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.zensator.dreadful_curses.datagen.client.provider.ItemModelsDatagenProvider;
import net.zensator.dreadful_curses.datagen.client.provider.LanguageDatagenProvider;

public final class DatagenDelegatorClient
{
	public static void configure(GatherDataEvent event)
	{
		add(event, LanguageDatagenProvider::new);
		add(event, ItemModelsDatagenProvider::new);
	}
	
	private static void add(GatherDataEvent event, Function<GatherDataEvent, DataProvider> providerCreator)
	{
		// Each runs only when the event's client flag is set.
		event.getGenerator().addProvider(event.includeClient(), providerCreator.apply(event));
	}
}
