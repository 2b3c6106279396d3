/*
 * A drinkable potion whose stacks carry, by default, potion contents holding only a 300-tick (15-second)
 * Shifter's Bane effect, the way the arrow carries it.
 */
package net.zensator.dreadful_curses.item.shiftersbane;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.alchemy.PotionContents;
import net.zensator.dreadful_curses.DreadfulMobEffects;

public final class ShiftersBaneBottleItem extends PotionItem
{
	public ShiftersBaneBottleItem(Properties properties)
	{
		super(properties.component(
			DataComponents.POTION_CONTENTS,
			new PotionContents(Optional.empty(), Optional.empty(), List.of(new MobEffectInstance(DreadfulMobEffects.SHIFTERS_BANE, 20 * 15)))
		));
	}
}
