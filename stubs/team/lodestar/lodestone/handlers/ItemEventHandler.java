// Stand-in for Lodestone's ItemEventHandler: hands item events to items that respond to them.
package team.lodestar.lodestone.handlers;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.AddAttributeTooltipsEvent;

@EventBusSubscriber(modid = "lodestone", value = Dist.CLIENT)
public final class ItemEventHandler
{
	@SubscribeEvent
	public static void onAttributeTooltip(AddAttributeTooltipsEvent event)
	{
		if (event.getStack().getItem() instanceof IEventResponder responder)
		{
			responder.modifyAttributeTooltipEvent(event);
		}
	}

	public interface IEventResponder
	{
		default void modifyAttributeTooltipEvent(AddAttributeTooltipsEvent event)
		{
		}
	}
}
