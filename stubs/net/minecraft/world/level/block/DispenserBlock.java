// Stand-in for Minecraft's DispenserBlock: what it does with each registered item, and dispensing one stack.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileItem;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.phys.Vec3;

public class DispenserBlock extends Block
{
	public static final Map<Item, Behavior> DISPENSER_REGISTRY = new HashMap<>();

	public interface Behavior
	{
		ItemStack dispense(ServerLevel level, BlockPos pos, Direction facing, ItemStack stack);
	}

	public static void registerBehavior(ItemLike item, Behavior behavior)
	{
		DISPENSER_REGISTRY.put(item.asItem(), behavior);
	}

	public static void registerProjectileBehavior(ItemLike item)
	{
		if (item.asItem() instanceof ProjectileItem projectileItem)
		{
			registerBehavior(item, (level, pos, facing, stack) ->
			{
				Vec3 position = pos.getCenter().add(facing.getStepX() * 0.7, facing.getStepY() * 0.7, facing.getStepZ() * 0.7);
				Projectile projectile = projectileItem.asProjectile(level, position, stack, facing);
				// Power 1.1 and spread 6 are fixed for every item, where Minecraft reads them from
				// each item's dispense config.
				projectile.shoot(facing.getStepX(), facing.getStepY() + 0.1F, facing.getStepZ(), 1.1F, 6.0F);
				level.addFreshEntity(projectile);
				stack.shrink(1);
				return stack;
			});
		}
	}

	// Fires one item of the stack from a dispenser at pos facing the given way; items without a behaviour drop out.
	public static ItemStack dispenseFrom(ServerLevel level, BlockPos pos, Direction facing, ItemStack stack)
	{
		Behavior behavior = DISPENSER_REGISTRY.get(stack.getItem());
		if (behavior != null)
		{
			return behavior.dispense(level, pos, facing, stack);
		}
		ItemStack dropped = stack.split(1);
		Vec3 position = pos.getCenter().add(facing.getStepX() * 0.7, facing.getStepY() * 0.7, facing.getStepZ() * 0.7);
		// Drops at rest and silently; Minecraft adds a random push and a sound.
		level.addFreshEntity(new net.minecraft.world.entity.item.ItemEntity(level, position.x, position.y, position.z, dropped));
		return stack;
	}
}
