// Stand-in for NeoForge's RegisterClientTooltipComponentFactoriesEvent: links tooltip data to the row that draws it.
package net.neoforged.neoforge.client.event;

import java.util.function.Function;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterClientTooltipComponentFactoriesEvent extends Event implements IModBusEvent
{
	public <T extends TooltipComponent> void register(Class<T> type, Function<? super T, ? extends ClientTooltipComponent> factory)
	{
		// A second factory for the same class overwrites the first here, while NeoForge throws on
		// a duplicate.
		ClientTooltipComponent.FACTORIES.put(type, data -> factory.apply(type.cast(data)));
	}
}
