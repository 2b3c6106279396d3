// Stand-in for Minecraft's ThrowableItemProjectile: a thrown entity that carries an item stack.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class ThrowableItemProjectile extends Projectile
{
	private ItemStack item = ItemStack.EMPTY;

	public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level)
	{
		super(type, level);
	}

	protected abstract Item getDefaultItem();

	public ItemStack getItem()
	{
		return this.item.isEmpty() ? new ItemStack(getDefaultItem()) : this.item;
	}

	public void setItem(ItemStack item)
	{
		// Keeps the whole count, while the game's projectile stores a copy of a single item.
		this.item = item.copy();
	}
}
