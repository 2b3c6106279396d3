// Stand-in for Minecraft's ArrowItem: fired from bows and dispensers, carrying its stack's potion contents.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class ArrowItem extends Item implements ProjectileItem
{
	public ArrowItem(Properties properties)
	{
		super(properties);
	}

	@Override
	public Projectile asProjectile(Level level, Position position, ItemStack stack, Direction direction)
	{
		return new Arrow(level, position.x(), position.y(), position.z(), stack);
	}
}
