/*
 * The curse book. Using it on the client opens the curse codex screen through the proxy; the server has
 * nothing to do.
 */
package net.zensator.dreadful_curses.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.zensator.dreadful_curses.proxy.DreadfulProxy;
import net.zensator.tesseract.neoforge.proxy.Proxies;

public final class EncyclopediaOfCursesItem extends Item
{
	public EncyclopediaOfCursesItem(Properties properties)
	{
		super(properties);
	}
	
	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand)
	{
		if (level.isClientSide())
		{
			Proxies.get(DreadfulProxy.class).openEncyclopediaOfCurses();
		}
		return InteractionResultHolder.success(player.getItemInHand(hand));
	}
}
