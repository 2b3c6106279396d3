// Stand-in for Malum's TotemicRuneCurioItem: a rune worn as a curio, carrying a rite effect.
package com.sammy.malum.common.item.curiosities.curios.runes;

import com.sammy.malum.core.systems.registry.rite.RiteEffectHolder;
import com.sammy.malum.core.systems.rite.effect.SpiritRitePotionEffect;

import net.minecraft.world.item.Item;

public class TotemicRuneCurioItem extends Item
{
	private final RiteEffectHolder<? extends SpiritRitePotionEffect<?>> effect;

	public TotemicRuneCurioItem(Properties properties, RiteEffectHolder<? extends SpiritRitePotionEffect<?>> effect)
	{
		super(properties);
		this.effect = effect;
	}
}
