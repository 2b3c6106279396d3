/*
 * A rare item that gives its icon early screen particles through the shared void-item helper, in
 * two dark red tones. The constructor sets the rarity on whatever properties it is given.
 */
package net.zensator.dreadful_curses.item;

import java.awt.Color;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.zensator.dreadful_curses.client.MalumlikeRenderHelper;

import team.lodestar.lodestone.handlers.screenparticle.ParticleEmitterHandler;
import team.lodestar.lodestone.systems.particle.screen.ScreenParticleHolder;

public final class CursedResonanceItem extends Item implements ParticleEmitterHandler.ItemParticleSupplier
{
	public CursedResonanceItem(Properties properties)
	{
		super(properties
			.rarity(Rarity.RARE)
		);
	}
	
	@Override
	public void spawnEarlyParticles(ScreenParticleHolder target, Level level, float partialTick, ItemStack itemStack, float x, float y)
	{
		// Only partialTick is passed on. The stack and the x and y slot coordinates go unused, so
		// the effect looks the same wherever the item is drawn.
		MalumlikeRenderHelper.spawnVoidItemScreenParticles(
			target,
			level,
			1.25f,
			new Color(31, 19, 19),
			new Color(121, 31, 31),
			partialTick
		);
	}
}
