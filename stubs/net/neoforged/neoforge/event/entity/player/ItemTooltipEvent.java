// Stand-in for NeoForge's ItemTooltipEvent: posted after an item's tooltip lines are built.
package net.neoforged.neoforge.event.entity.player;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class ItemTooltipEvent extends PlayerEvent
{
	private final ItemStack itemStack;
	private final List<Component> toolTip;
	private final TooltipFlag flags;
	private final Item.TooltipContext context;

	public ItemTooltipEvent(ItemStack itemStack, Player player, List<Component> toolTip, TooltipFlag flags, Item.TooltipContext context)
	{
		super(player);
		this.itemStack = itemStack;
		this.toolTip = toolTip;
		this.flags = flags;
		this.context = context;
	}

	public ItemStack getItemStack()
	{
		return this.itemStack;
	}

	public List<Component> getToolTip()
	{
		return this.toolTip;
	}

	public TooltipFlag getFlags()
	{
		return this.flags;
	}

	public Item.TooltipContext getContext()
	{
		return this.context;
	}
}
