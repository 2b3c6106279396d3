/*
 * Lesser vampire curse. It plugs the base class's hooks into fixed values: 0.15 life steal, 0.05
 * life feed and burning in sunlight at all times. It also gives the tooltip text, the colorless
 * dark vision flag and the color set.
 */
package net.zensator.dreadful_curses.geas.vampirism;

import com.sammy.malum.core.systems.geas.GeasEffectType;

import java.awt.Color;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.TooltipFlag;
import net.zensator.dreadful_curses.DreadfulCurses;
import net.zensator.dreadful_curses.DreadfulGeasa;
import net.zensator.dreadful_curses.DreadfulTags;

public final class SanguineCurseGeas
	extends VampirismGeas
{
	public SanguineCurseGeas()
	{
		super(DreadfulGeasa.SANGUINE_CURSE.get());
	}
	
	/**
	 * Attribute lines come from the modifiers built in the base class using the two scales below.
	 */
	@Override
	public void addTooltipComponents(LivingEntity holder, Consumer<Component> lines, TooltipFlag flag)
	{
		addAttributeTooltipComponents(lines, flag, Attribute.Sentiment.NEUTRAL);
		lines.accept(DreadfulCurses.text().effect().positive().darkVision());
		addAttributeTooltipComponents(lines, flag, Attribute.Sentiment.POSITIVE);
		lines.accept(DreadfulCurses.text().effect().negative().burnInSunlight());
		lines.accept(DreadfulCurses.text().effect().negative().onlyBloodFood());
		addAttributeTooltipComponents(lines, flag, Attribute.Sentiment.NEGATIVE);
	}
	
	@Override
	public boolean isCompatibleWith(GeasEffectType other)
	{
		return !other.is(DreadfulTags.Geasa.INCOMPATIBLE_WITH_CURSES);
	}
	
	@Override
	public boolean isDarkVisionColorless()
	{
		return true;
	}
	
	/**
	 * The base class adds this as a flat LIFE_STEAL modifier.
	 */
	@Override
	protected float getLifeStealScale()
	{
		return 0.15F;
	}
	
	@Override
	protected float getLifeFeedScale()
	{
		return 0.05F;
	}
	
	/**
	 * Always true, so sunlight burns every holder whatever its state.
	 */
	@Override
	protected boolean burnsInSunlight(LivingEntity entity)
	{
		return true;
	}
	
	@Override
	public Color getPrimaryColor()
	{
		return Color.WHITE;
	}
	
	/**
	 * Returns null, so there is no secondary color.
	 */
	@Override
	public Color getSecondaryColor()
	{
		return null;
	}
	
	@Override
	public Color getParticlesPrimaryColor()
	{
		return Color.RED;
	}
	
	@Override
	public Color getParticlesSecondaryColor()
	{
		return Color.BLACK;
	}
}
