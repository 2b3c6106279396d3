/*
 * Hooks data generation into the mod event bus so that, when the data event fires, server-side
 * providers are set up first and client-side providers second.
 */
package net.zensator.dreadful_curses.datagen;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.zensator.dreadful_curses.datagen.client.DatagenDelegatorClient;
import net.zensator.dreadful_curses.datagen.server.DatagenDelegatorServer;

@EventBusSubscriber(modid = "dreadful_curses", bus = EventBusSubscriber.Bus.MOD)
public final class DatagenDelegator
{
	@SubscribeEvent
	private static void gatherData(GatherDataEvent event)
	{
		DatagenDelegatorServer.configure(event);
		DatagenDelegatorClient.configure(event);
	}
}
