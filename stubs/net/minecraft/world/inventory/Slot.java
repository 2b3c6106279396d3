// Stand-in for Minecraft's Slot: one slot of a container in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot
{
	public final Container container;
	private final int slot;

	public Slot(Container container, int slot)
	{
		this.container = container;
		this.slot = slot;
	}

	public ItemStack getItem()
	{
		return this.container.getItem(this.slot);
	}

	public void set(ItemStack stack)
	{
		this.container.setItem(this.slot, stack);
	}
}
