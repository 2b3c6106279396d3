// Stand-in for Curios' CuriosApi: each living entity's curio inventory, kept in an attachment.
package top.theillusivec4.curios.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.attachment.AttachmentType;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi
{
	private static final AttachmentType<ICuriosItemHandler> INVENTORY = AttachmentType.<ICuriosItemHandler>builder(() ->
	{
		List<ItemStack> curios = new ArrayList<>();
		return () -> curios;
	}).build();

	public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity)
	{
		// Always present here; Curios gives empty for entities lacking a curios inventory.
		return Optional.of(entity.getData(INVENTORY));
	}
}
