// Stand-in for Malum's SpiritRitePotionEffect: a rite effect that gives a mob effect, also as a rune's effect.
package com.sammy.malum.core.systems.rite.effect;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class SpiritRitePotionEffect<T extends LivingEntity>
{
	private final Holder<MobEffect> effect;

	public SpiritRitePotionEffect(Holder<MobEffect> effect)
	{
		this.effect = effect;
	}

	public void applyRuneEffect(ServerLevel level, LivingEntity entity)
	{
		entity.addEffect(new MobEffectInstance(this.effect, 100));
	}
}
