// Stand-in for Minecraft's MobEffectInstance: an effect with its time left and amplifier.
package net.minecraft.world.effect;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance
{
	/**
	 * Only id, duration and amplifier are read or written, so ambient and visible always decode as
	 * false and true; Minecraft's codec also carries ambient, show_particles and show_icon.
	 */
	public static final Codec<MobEffectInstance> CODEC = RecordCodecBuilder.create(instance -> instance
		.group(
			ResourceLocation.CODEC.<Holder<MobEffect>>xmap(id -> BuiltInRegistries.MOB_EFFECT.getHolder(id).orElseThrow(), holder -> holder.getKey().location()).fieldOf("id").forGetter(MobEffectInstance::getEffect),
			Codec.INT.optionalFieldOf("duration", 0).forGetter(MobEffectInstance::getDuration),
			Codec.INT.optionalFieldOf("amplifier", 0).forGetter(MobEffectInstance::getAmplifier)
		)
		.apply(instance, MobEffectInstance::new)
	);

	private final Holder<MobEffect> effect;
	// Public, as the mod's access transformer makes it.
	public int duration;
	private int amplifier;
	private boolean ambient;
	private boolean visible;

	public MobEffectInstance(Holder<MobEffect> effect)
	{
		this(effect, 0, 0);
	}

	public MobEffectInstance(Holder<MobEffect> effect, int duration)
	{
		this(effect, duration, 0);
	}

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier)
	{
		this(effect, duration, amplifier, false, true);
	}

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible)
	{
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
		this.visible = visible;
	}

	public MobEffectInstance(MobEffectInstance other)
	{
		this(other.effect, other.duration, other.amplifier, other.ambient, other.visible);
	}

	public Holder<MobEffect> getEffect()
	{
		return this.effect;
	}

	public int getDuration()
	{
		return this.duration;
	}

	public int getAmplifier()
	{
		return this.amplifier;
	}

	public boolean isAmbient()
	{
		return this.ambient;
	}

	public boolean isVisible()
	{
		return this.visible;
	}

	public boolean isInfiniteDuration()
	{
		return this.duration == -1;
	}

	// Takes the other instance's values when it is stronger, or as strong and longer; true when anything changed.
	public boolean update(MobEffectInstance other)
	{
		boolean changed = false;
		// A weaker but longer instance is simply dropped here, whereas Minecraft keeps it as a
		// hidden effect that takes over when the stronger one ends.
		if (other.amplifier > this.amplifier || other.amplifier == this.amplifier && (other.isInfiniteDuration() || !isInfiniteDuration() && other.duration > this.duration))
		{
			this.amplifier = other.amplifier;
			this.duration = other.duration;
			changed = true;
		}
		if (other.ambient != this.ambient || other.visible != this.visible)
		{
			this.ambient = other.ambient;
			this.visible = other.visible;
			changed = true;
		}
		return changed;
	}

	// Runs one tick of the effect; false once it has run out.
	public boolean tick(LivingEntity entity)
	{
		if (isInfiniteDuration() || this.duration > 0)
		{
			if (this.effect.value().shouldApplyEffectTickThisTick(this.duration, this.amplifier) && !this.effect.value().applyEffectTick(entity, this.amplifier))
			{
				return false;
			}
			if (!isInfiniteDuration())
			{
				this.duration--;
			}
		}
		return isInfiniteDuration() || this.duration > 0;
	}

	public String getDescriptionId()
	{
		return this.effect.value().getDescriptionId();
	}

	@Override
	public String toString()
	{
		return getDescriptionId() + " x " + (this.amplifier + 1) + ", Duration: " + this.duration;
	}
}
