// Stand-in for Minecraft's Inventory: 36 slots, armour and the off hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container
{
	public static final int SLOT_OFFHAND = 40;

	public final Player player;
	public int selected;
	private final List<ItemStack> slots = new ArrayList<>(Collections.nCopies(41, ItemStack.EMPTY));

	public Inventory(Player player)
	{
		this.player = player;
	}

	public ItemStack getSelected()
	{
		return getItem(this.selected);
	}

	@Override
	public int getContainerSize()
	{
		return this.slots.size();
	}

	@Override
	public ItemStack getItem(int slot)
	{
		return this.slots.get(slot);
	}

	@Override
	public void setItem(int slot, ItemStack stack)
	{
		this.slots.set(slot, stack);
	}

	// Merges into matching stacks, then fills empty slots; true when nothing is left over.
	public boolean add(ItemStack stack)
	{
		// The held and off-hand slots get no priority when merging, unlike the game's inventory,
		// which tries them first.
		for (int slot = 0; slot < 36 && !stack.isEmpty(); slot++)
		{
			ItemStack existing = getItem(slot);
			if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, stack))
			{
				int moved = Math.min(stack.getCount(), existing.getMaxStackSize() - existing.getCount());
				existing.grow(moved);
				stack.shrink(moved);
			}
		}
		for (int slot = 0; slot < 36 && !stack.isEmpty(); slot++)
		{
			if (getItem(slot).isEmpty())
			{
				setItem(slot, stack.copy());
				stack.setCount(0);
			}
		}
		return stack.isEmpty();
	}
}
