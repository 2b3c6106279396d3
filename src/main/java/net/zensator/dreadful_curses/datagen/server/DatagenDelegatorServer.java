/*
 * Registers all server-data providers with the data generator. The blood tier datapack registry is
 * set up first, from BloodTierDatagenProvider, through the event's registry builder. After that,
 * each tag provider and the recipe provider is built from the event and added to the generator.
 */
package net.zensator.dreadful_curses.datagen.server;

import java.util.function.Function;

import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.DataProvider;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.zensator.dreadful_curses.component.blood.BloodTier;
import net.zensator.dreadful_curses.datagen.server.provider.BloodTierDatagenProvider;
import net.zensator.dreadful_curses.datagen.server.provider.BloodTierTagDatagenProvider;
import net.zensator.dreadful_curses.datagen.server.provider.DamageTypeTagDatagenProvider;
import net.zensator.dreadful_curses.datagen.server.provider.EntityTypeTagDatagenProvider;
import net.zensator.dreadful_curses.datagen.server.provider.GeasaTagDatagenProvider;
import net.zensator.dreadful_curses.datagen.server.provider.ItemTagDatagenProvider;
import net.zensator.dreadful_curses.datagen.server.provider.MobEffectTagDatagenProvider;
import net.zensator.dreadful_curses.datagen.server.provider.RecipesDatagenProvider;

public final class DatagenDelegatorServer
{
	public static void configure(GatherDataEvent event)
	{
		// Done before the other providers are created, so any of them that reads registry contents
		// from the event sees the blood tier entries.
		event.createDatapackRegistryObjects(new RegistrySetBuilder()
				.add(BloodTier.KEY, context -> new BloodTierDatagenProvider(context).run())
		);
		
		add(event, ItemTagDatagenProvider::new);
		add(event, EntityTypeTagDatagenProvider::new);
		add(event, MobEffectTagDatagenProvider::new);
		add(event, DamageTypeTagDatagenProvider::new);
		add(event, BloodTierTagDatagenProvider::new);
		add(event, GeasaTagDatagenProvider::new);
		
		add(event, RecipesDatagenProvider::new);
	}
	
	private static void add(GatherDataEvent event, Function<GatherDataEvent, DataProvider> providerCreator)
	{
		// Each provider runs only when the event's server flag is set.
		event.getGenerator().addProvider(event.includeServer(), providerCreator.apply(event));
	}
}
