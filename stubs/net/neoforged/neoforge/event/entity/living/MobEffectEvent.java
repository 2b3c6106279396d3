// Stand-in for NeoForge's MobEffectEvent: posted when an effect is checked, added, removed or runs out.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class MobEffectEvent extends LivingEvent
{
	protected final MobEffectInstance effectInstance;

	public MobEffectEvent(LivingEntity entity, MobEffectInstance effectInstance)
	{
		super(entity);
		this.effectInstance = effectInstance;
	}

	public MobEffectInstance getEffectInstance()
	{
		return this.effectInstance;
	}

	public static class Applicable extends MobEffectEvent
	{
		public enum Result
		{
			APPLY, DEFAULT, DO_NOT_APPLY
		}

		private Result result = Result.DEFAULT;

		public Applicable(LivingEntity entity, MobEffectInstance effectInstance)
		{
			super(entity, effectInstance);
		}

		public void setResult(Result result)
		{
			this.result = result;
		}

		public Result getResult()
		{
			return this.result;
		}

		/**
		 * NeoForge's own event, on DEFAULT, applies the effect only if the entity's canBeAffected
		 * check passes; this stub returns true for DEFAULT without that check.
		 */
		public boolean getApplicationResult()
		{
			return this.result != Result.DO_NOT_APPLY;
		}
	}

	public static class Added extends MobEffectEvent
	{
		private final MobEffectInstance oldEffectInstance;
		private final Entity source;

		public Added(LivingEntity entity, MobEffectInstance oldEffectInstance, MobEffectInstance newEffectInstance, Entity source)
		{
			super(entity, newEffectInstance);
			this.oldEffectInstance = oldEffectInstance;
			this.source = source;
		}

		public MobEffectInstance getOldEffectInstance()
		{
			return this.oldEffectInstance;
		}

		public Entity getEffectSource()
		{
			return this.source;
		}
	}

	public static class Remove extends MobEffectEvent implements ICancellableEvent
	{
		private final Holder<MobEffect> effect;

		public Remove(LivingEntity entity, Holder<MobEffect> effect, MobEffectInstance effectInstance)
		{
			super(entity, effectInstance);
			this.effect = effect;
		}

		public Holder<MobEffect> getEffect()
		{
			return this.effect;
		}
	}

	public static class Expired extends MobEffectEvent
	{
		public Expired(LivingEntity entity, MobEffectInstance effectInstance)
		{
			super(entity, effectInstance);
		}
	}
}
