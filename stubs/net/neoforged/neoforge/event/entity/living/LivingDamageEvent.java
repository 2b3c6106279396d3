// Stand-in for NeoForge's LivingDamageEvent: posted before and after health is taken.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingDamageEvent extends LivingEvent
{
	private final DamageSource source;
	protected float newDamage;

	public LivingDamageEvent(LivingEntity entity, DamageSource source, float damage)
	{
		super(entity);
		this.source = source;
		this.newDamage = damage;
	}

	public DamageSource getSource()
	{
		return this.source;
	}

	public float getNewDamage()
	{
		return this.newDamage;
	}

	public static class Pre extends LivingDamageEvent
	{
		public Pre(LivingEntity entity, DamageSource source, float damage)
		{
			super(entity, source, damage);
		}

		/**
		 * Changes only this event's copy; NeoForge's Pre writes the new damage into its shared
		 * damage container.
		 */
		public void setNewDamage(float damage)
		{
			this.newDamage = damage;
		}
	}

	public static class Post extends LivingDamageEvent
	{
		public Post(LivingEntity entity, DamageSource source, float damage)
		{
			super(entity, source, damage);
		}
	}
}
