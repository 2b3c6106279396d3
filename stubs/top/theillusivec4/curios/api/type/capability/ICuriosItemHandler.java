// Stand-in for Curios' ICuriosItemHandler: an entity's equipped curios; equipping one is adding it to curios().
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotResult;

public interface ICuriosItemHandler
{
	List<ItemStack> curios();

	default Optional<SlotResult> findFirstCurio(Item item)
	{
		return curios().stream().filter(stack -> stack.is(item)).findFirst().map(SlotResult::new);
	}
}
