// Stand-in for NeoForge's AddAttributeTooltipsEvent: lets listeners add lines to an item's attribute tooltip.
package net.neoforged.neoforge.client.event;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public class AddAttributeTooltipsEvent extends Event
{
	private final ItemStack stack;
	private final Consumer<Component> tooltip;

	public AddAttributeTooltipsEvent(ItemStack stack, Consumer<Component> tooltip)
	{
		this.stack = stack;
		this.tooltip = tooltip;
	}

	public ItemStack getStack()
	{
		return this.stack;
	}

	public void addTooltipLines(Component... lines)
	{
		for (Component line : lines)
		{
			this.tooltip.accept(line);
		}
	}
}
