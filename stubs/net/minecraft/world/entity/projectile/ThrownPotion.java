// Stand-in for Minecraft's ThrownPotion: on a hit, splashes its potion's effects or leaves a lingering cloud.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class ThrownPotion extends ThrowableItemProjectile
{
	public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level)
	{
		super(type, level);
	}

	@Override
	protected Item getDefaultItem()
	{
		return Items.SPLASH_POTION;
	}

	@Override
	public void onHit(HitResult result)
	{
		if (level().isClientSide())
		{
			return;
		}
		PotionContents contents = getItem().getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY);
		if (isLingering())
		{
			AreaEffectCloud cloud = new AreaEffectCloud(level(), getX(), getY(), getZ());
			cloud.setOwner(getOwner());
			contents.getAllEffects().forEach(cloud::addEffect);
			level().addFreshEntity(cloud);
		}
		else
		{
			// The game grows this box only 2 blocks vertically and skips entities not affected by
			// potions.
			for (LivingEntity entity : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(4.0), entity -> true))
			{
				double distanceSquared = distanceToSqr(entity);
				if (distanceSquared < 16.0)
				{
					double proximity = result instanceof EntityHitResult hit && hit.getEntity() == entity ? 1.0 : 1.0 - Math.sqrt(distanceSquared) / 4.0;
					for (MobEffectInstance effect : contents.getAllEffects())
					{
						int duration = (int) (proximity * effect.getDuration() + 0.5);
						if (duration > 20)
						{
							// Instant effects are not applied at once here, while the game applies
							// them directly, scaled by proximity.
							entity.addEffect(new MobEffectInstance(effect.getEffect(), duration, effect.getAmplifier(), effect.isAmbient(), effect.isVisible()), getOwner());
						}
					}
				}
			}
		}
		discard();
	}

	private boolean isLingering()
	{
		return getItem().is(Items.LINGERING_POTION);
	}
}
