// Stand-in for Minecraft's Arrow: on hitting a living entity, hurts it and applies its custom potion effects, at their
// full duration.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class Arrow extends Projectile
{
	private ItemStack pickupItem = ItemStack.EMPTY;

	public Arrow(EntityType<? extends Arrow> type, Level level)
	{
		super(type, level);
	}

	public Arrow(Level level, double x, double y, double z, ItemStack pickupItem)
	{
		this(EntityType.ARROW, level);
		setPos(x, y, z);
		this.pickupItem = pickupItem.copyWithCount(1);
	}

	@Override
	public void onHit(HitResult result)
	{
		if (result instanceof EntityHitResult hit && hit.getEntity() instanceof LivingEntity target && !level().isClientSide())
		{
			if (target.hurt(damageSources().arrow(this, getOwner()), 2.0F))
			{
				PotionContents contents = this.pickupItem.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY);
				// Only custom effects apply, while the game also applies the potion's own effects
				// at an eighth of their duration.
				for (MobEffectInstance effect : contents.customEffects())
				{
					target.addEffect(new MobEffectInstance(effect), getOwner());
				}
			}
		}
		discard();
	}
}
