/*
 * Defines the lesser lycanthropy curse, which takes the hunger, pack tactics, food and dark-vision
 * behaviour from LycanthropyGeas and adds only its tooltip, compatibility rule and colours. It has
 * no transformation. LycanCurseGeas requires this curse before it can be sworn and removes it when
 * added.
 */
package net.zensator.dreadful_curses.geas.lycanthropy;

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

public final class LunarCurseGeas
		extends LycanthropyGeas
{
	public LunarCurseGeas()
	{
		super(DreadfulGeasa.LUNAR_CURSE.get());
	}
	
	/**
	 * Attribute lines are emitted once per sentiment, so each group appears after the matching
	 * written effect lines; the call order here is the display order.
	 */
	public void addTooltipComponents(LivingEntity holder, Consumer<Component> components, TooltipFlag tooltipFlag)
	{
		this.addAttributeTooltipComponents(components, tooltipFlag, Attribute.Sentiment.NEUTRAL);
		components.accept(DreadfulCurses.text().effect().positive().darkVision());
		components.accept(DreadfulCurses.text().effect().positive().noMovementExhaustion());
		components.accept(DreadfulCurses.text().effect().positive().packTactics());
		this.addAttributeTooltipComponents(components, tooltipFlag, Attribute.Sentiment.POSITIVE);
		components.accept(DreadfulCurses.text().effect().negative().addictionToSlaughter());
		components.accept(DreadfulCurses.text().effect().negative().onlyRawMeatFood());
		this.addAttributeTooltipComponents(components, tooltipFlag, Attribute.Sentiment.NEGATIVE);
	}
	
	@Override
	public boolean isCompatibleWith(GeasEffectType type)
	{
		// Any type tagged as incompatible with curses is refused; unlike LycanCurseGeas, there is
		// no exception for the other lycan curse.
		return !type.is(DreadfulTags.Geasa.INCOMPATIBLE_WITH_CURSES);
	}
	
	@Override
	public boolean isDarkVisionColorless()
	{
		return true;
	}
	
	@Override
	public Color getPrimaryColor()
	{
		return Color.WHITE;
	}
	
	@Override
	public Color getSecondaryColor()
	{
		return null;
	}
	
	@Override
	public Color getParticlesPrimaryColor()
	{
		return Color.CYAN;
	}
	
	@Override
	public Color getParticlesSecondaryColor()
	{
		return Color.BLACK;
	}
}
