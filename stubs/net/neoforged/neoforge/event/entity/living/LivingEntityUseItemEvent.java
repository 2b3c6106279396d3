// Stand-in for NeoForge's LivingEntityUseItemEvent: posted when an entity finishes using an item.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public abstract class LivingEntityUseItemEvent extends LivingEvent
{
	private final ItemStack item;
	private final int duration;

	public LivingEntityUseItemEvent(LivingEntity entity, ItemStack item, int duration)
	{
		super(entity);
		this.item = item;
		this.duration = duration;
	}

	public ItemStack getItem()
	{
		return this.item;
	}

	public int getDuration()
	{
		return this.duration;
	}

	public static class Finish extends LivingEntityUseItemEvent
	{
		private ItemStack result;

		public Finish(LivingEntity entity, ItemStack item, int duration, ItemStack result)
		{
			super(entity, item, duration);
			this.result = result;
		}

		public ItemStack getResultStack()
		{
			return this.result;
		}

		public void setResultStack(ItemStack result)
		{
			this.result = result;
		}
	}
}
