/*
 * The throwable Shifter's Bane, splash or lingering. The thrown potion carries this stack, so
 * ShiftersBaneThrownPotionLingeringMixin finds the lingering bottle on it, and dispensers fire it as a
 * projectile. Like the vanilla lingering potion, the lingering bottle lists a quarter of the duration.
 */
package net.zensator.dreadful_curses.item.shiftersbane;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ThrowablePotionItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.alchemy.PotionContents;
import net.zensator.dreadful_curses.DreadfulMobEffects;

public final class ShiftersBaneSplashBottleItem extends ThrowablePotionItem
{
	private final boolean lingering;
	
	public ShiftersBaneSplashBottleItem(Properties properties, boolean lingering)
	{
		super(properties.component(
			DataComponents.POTION_CONTENTS,
			new PotionContents(Optional.empty(), Optional.empty(), List.of(new MobEffectInstance(DreadfulMobEffects.SHIFTERS_BANE, 20 * 15)))
		));
		this.lingering = lingering;
	}
	
	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag)
	{
		PotionContents potionContents = stack.get(DataComponents.POTION_CONTENTS);
		if (potionContents != null)
		{
			potionContents.addPotionTooltip(tooltip::add, this.lingering ? 0.25F : 1.0F, context.tickRate());
		}
	}
}
