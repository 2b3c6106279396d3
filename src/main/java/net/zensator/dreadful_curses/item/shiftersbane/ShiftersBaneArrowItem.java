/*
 * An arrow item whose stacks carry, by default, potion contents holding only a 300-tick
 * (15-second) Shifter's Bane effect. Its tooltip lists that effect the way potion tooltips do.
 */
package net.zensator.dreadful_curses.item.shiftersbane;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.alchemy.PotionContents;
import net.zensator.dreadful_curses.DreadfulMobEffects;

public final class ShiftersBaneArrowItem extends ArrowItem
{
	public ShiftersBaneArrowItem(Properties properties)
	{
		super(properties.component(
			DataComponents.POTION_CONTENTS,
			new PotionContents(Optional.empty(), Optional.empty(), List.of(new MobEffectInstance(DreadfulMobEffects.SHIFTERS_BANE, 20 * 15)))
		));
	}
	
	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag)
	{
		// The component can be missing from a given stack, so the tooltip is skipped when get
		// returns null.
		PotionContents potionContents = stack.get(DataComponents.POTION_CONTENTS);
		if(potionContents != null)
		{
			// A duration factor of 1.0 shows the stored duration unchanged. The context tick rate
			// converts ticks into displayed time.
			potionContents.addPotionTooltip(tooltip::add, 1.0F, context.tickRate());
		}
	}
}
