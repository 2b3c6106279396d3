// Stand-in for Curios' SlotResult: a curio found in a slot.
package top.theillusivec4.curios.api;

import net.minecraft.world.item.ItemStack;

public record SlotResult(ItemStack stack)
{
}
