// Stand-in for Minecraft's AreaEffectCloud: a lingering cloud that gives its effects to entities inside it.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public class AreaEffectCloud extends Entity
{
	private final List<MobEffectInstance> effects = new ArrayList<>();
	private Entity owner;
	private float radius = 3.0F;
	private int duration = 600;

	public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level)
	{
		super(type, level);
	}

	public AreaEffectCloud(Level level, double x, double y, double z)
	{
		this(EntityType.AREA_EFFECT_CLOUD, level);
		setPos(x, y, z);
	}

	public void setOwner(Entity owner)
	{
		this.owner = owner;
	}

	public void addEffect(MobEffectInstance effect)
	{
		this.effects.add(effect);
	}

	@Override
	public void tick()
	{
		super.tick();
		if (level().isClientSide())
		{
			return;
		}
		if (this.tickCount >= this.duration)
		{
			discard();
			return;
		}
		// Hits every entity in range each 5 ticks with no start wait, per-entity reapplication
		// delay or shrinking radius, all of which Minecraft's cloud has.
		if (this.tickCount % 5 == 0)
		{
			for (LivingEntity entity : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(this.radius), entity -> distanceToSqr(entity) <= this.radius * this.radius))
			{
				for (MobEffectInstance effect : this.effects)
				{
					entity.addEffect(new MobEffectInstance(effect.getEffect(), effect.getDuration() / 4, effect.getAmplifier(), effect.isAmbient(), effect.isVisible()), this.owner);
				}
			}
		}
	}
}
