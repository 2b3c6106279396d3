// Stand-in for Minecraft's inventory menu: the player's slots and the carried stack, with click handling that
// first lets either item override the click, as the game does.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu
{
	public final List<Slot> slots = new ArrayList<>();
	private final Player owner;
	private ItemStack carried = ItemStack.EMPTY;

	public InventoryMenu(Player owner)
	{
		this.owner = owner;
		for (int index = 0; index < owner.getInventory().getContainerSize(); index++)
		{
			this.slots.add(new Slot(owner.getInventory(), index));
		}
	}

	public ItemStack getCarried()
	{
		return this.carried;
	}

	public void setCarried(ItemStack carried)
	{
		this.carried = carried;
	}

	// A pick-up click on a slot: button 0 is the left button, 1 the right.
	public void clicked(int slotIndex, int button)
	{
		Slot slot = this.slots.get(slotIndex);
		ClickAction action = button == 0 ? ClickAction.PRIMARY : ClickAction.SECONDARY;
		ItemStack slotStack = slot.getItem();
		if (this.carried.overrideStackedOnOther(slot, action, this.owner)
			|| slotStack.overrideOtherStackedOnMe(this.carried, slot, action, this.owner, SlotAccess.of(this::getCarried, this::setCarried)))
		{
			return;
		}
		if (ItemStack.isSameItemSameComponents(slotStack, this.carried) && !slotStack.isEmpty())
		{
			int moved = Math.min(action == ClickAction.PRIMARY ? this.carried.getCount() : 1, slotStack.getMaxStackSize() - slotStack.getCount());
			slotStack.grow(moved);
			this.carried.shrink(moved);
		}
		else
		{
			slot.set(this.carried);
			this.carried = slotStack;
		}
	}
}
