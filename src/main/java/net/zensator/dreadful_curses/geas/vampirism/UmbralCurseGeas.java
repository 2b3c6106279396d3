/*
 * Greater vampire curse that can only be sworn over the Sanguine Curse, which it then replaces. It
 * adds bat transformation. While the TRANSFORMATION attachment is present,
 * createAttributeModifiers adds flight and steep stat cuts, and burnsInSunlight turns off.
 * applyAttributeModifiers keeps the health fraction when max health changes. A static target
 * handler stops undead mobs from choosing a holder unless the holder struck them last.
 * accelerateHunger is a static hook that returns a hunger amount for holders.
 */
package net.zensator.dreadful_curses.geas.vampirism;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import com.sammy.malum.core.handlers.GeasEffectHandler;
import com.sammy.malum.core.systems.geas.GeasEffectType;

import java.awt.Color;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.zensator.dreadful_curses.DreadfulAttachments;
import net.zensator.dreadful_curses.DreadfulCurses;
import net.zensator.dreadful_curses.DreadfulGeasa;
import net.zensator.dreadful_curses.DreadfulTags;
import net.zensator.dreadful_curses.client.GeasClientEffects;
import net.zensator.dreadful_curses.geas.TransformationGeas;

import team.lodestar.lodestone.registry.common.LodestoneAttributes;

@EventBusSubscriber(modid = "dreadful_curses")
public final class UmbralCurseGeas
	extends VampirismGeas
	implements TransformationGeas
{
	public UmbralCurseGeas()
	{
		super(DreadfulGeasa.UMBRAL_CURSE.get());
	}
	
	/**
	 * A blank line and then a note naming the Sanguine Curse as superseded.
	 */
	@Override
	public void addEarlyTooltipComponent(Consumer<Component> lines)
	{
		lines.accept(Component.empty());
		lines.accept(DreadfulCurses.text().supersedesGeas(DreadfulGeasa.SANGUINE_CURSE.get()));
	}
	
	@Override
	public void addTooltipComponents(LivingEntity holder, Consumer<Component> lines, TooltipFlag flag)
	{
		addAttributeTooltipComponents(lines, flag, Attribute.Sentiment.NEUTRAL);
		lines.accept(DreadfulCurses.text().effect().positive().darkVisionImproved());
		lines.accept(DreadfulCurses.text().effect().positive().canTransform(this.getTransformationEntityType()));
		addAttributeTooltipComponents(lines, flag, Attribute.Sentiment.POSITIVE);
		lines.accept(DreadfulCurses.text().effect().negative().burnInSunlight());
		lines.accept(DreadfulCurses.text().effect().negative().onlyBloodFood());
		lines.accept(DreadfulCurses.text().effect().negative().undead());
		lines.accept(DreadfulCurses.text().effect().negative().hungerForBloodGrows());
		addAttributeTooltipComponents(lines, flag, Attribute.Sentiment.NEGATIVE);
		lines.accept(Component.empty());
		lines.accept(DreadfulCurses.text().effect().when().transformed());
		lines.accept(DreadfulCurses.text().effect().positive().protectedFromSunlight());
		// The modifiers are built with a null entity, so the tooltip lists flight and the health
		// and damage cuts but not the SCALE cut, which needs a real entity.
		for (final Map.Entry<Holder<Attribute>, AttributeModifier> entry : this.createTransformationAttributeModifiers(null, LinkedHashMultimap.create()).entries())
		{
			this.addTooltipComponent(entry, lines, flag);
		}
	}
	
	@Override
	public boolean isCompatibleWith(GeasEffectType other)
	{
		// Geasa tagged incompatible with curses are refused, except the Sanguine Curse, which has
		// to be present to swear this one.
		return !other.is(DreadfulTags.Geasa.INCOMPATIBLE_WITH_CURSES) || other == DreadfulGeasa.SANGUINE_CURSE.get();
	}
	
	/**
	 * Swearing needs the Sanguine Curse, and beforeAdd then removes it, so a holder never keeps
	 * both.
	 */
	@Override
	public boolean canSwear(LivingEntity entity)
	{
		return GeasEffectHandler.hasGeasEffect(entity, DreadfulGeasa.SANGUINE_CURSE);
	}
	
	@Override
	public void beforeAdd(LivingEntity entity)
	{
		GeasEffectHandler.removeGeasEffect(entity, DreadfulGeasa.SANGUINE_CURSE.get());
	}
	
	/**
	 * ADD_MULTIPLIED_TOTAL scales the final value by (1 + amount), so -0.7 leaves 30%; for
	 * example, max health 20 becomes 6. SCALE -0.5 halves size. Flight is a flat +1.
	 */
	private Multimap<Holder<Attribute>, AttributeModifier> createTransformationAttributeModifiers(LivingEntity entity, Multimap<Holder<Attribute>, AttributeModifier> modifiers)
	{
		addAttributeModifier(
			modifiers,
			NeoForgeMod.CREATIVE_FLIGHT,
			1D,
			AttributeModifier.Operation.ADD_VALUE
		);
		addAttributeModifier(
			modifiers,
			Attributes.MAX_HEALTH,
			-0.7D,
			AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
		);
		addAttributeModifier(
			modifiers,
			Attributes.ATTACK_DAMAGE,
			-0.7D,
			AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
		);
		addAttributeModifier(
			modifiers,
			LodestoneAttributes.MAGIC_DAMAGE,
			-0.7D,
			AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
		);
		if (entity != null)
		{
			addAttributeModifier(
				modifiers,
				Attributes.SCALE,
				-0.5D,
				AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
			);
		}
		return modifiers;
	}
	
	/**
	 * Base life steal and feed modifiers always come first. The transformation set is added only
	 * for a non-null entity that has the TRANSFORMATION attachment.
	 */
	@Override
	public Multimap<Holder<Attribute>, AttributeModifier> createAttributeModifiers(LivingEntity entity, Multimap<Holder<Attribute>, AttributeModifier> modifiers)
	{
		super.createAttributeModifiers(entity, modifiers);
		if (entity != null && entity.hasData(DreadfulAttachments.TRANSFORMATION))
		{
			this.createTransformationAttributeModifiers(entity, modifiers);
		}
		return modifiers;
	}
	
	@Override
	public boolean isDarkVisionColorless()
	{
		return false;
	}
	
	@Override
	protected float getLifeStealScale()
	{
		return 0.25F;
	}
	
	@Override
	protected float getLifeFeedScale()
	{
		return 0.1F;
	}
	
	/**
	 * A null entity counts as burning. A transformed entity is shielded from sunlight.
	 */
	@Override
	protected boolean burnsInSunlight(LivingEntity entity)
	{
		return entity == null || !entity.hasData(DreadfulAttachments.TRANSFORMATION);
	}
	
	@Override
	public EntityType<?> getTransformationEntityType()
	{
		return EntityType.BAT;
	}
	
	@Override
	public SoundEvent getTransformationHurtSound()
	{
		return SoundEvents.BAT_HURT;
	}
	
	@Override
	public long getTransformationCooldown()
	{
		return 20L;
	}
	
	/**
	 * Turning into a bat while in mid-air starts flight at once, and onUpdateAbilities pushes the
	 * changed abilities. Without it the player would drop until flight was toggled.
	 */
	@Override
	public void onTransform(LivingEntity entity, boolean transformed)
	{
		if (transformed && entity instanceof Player player)
		{
			if (!player.onGround() && !player.getAbilities().flying)
			{
				player.getAbilities().flying = true;
				player.onUpdateAbilities();
			}
		}
	}
	
	@Override
	public boolean hasTransformationEffect(LivingEntity entity, boolean transformed)
	{
		return true;
	}
	
	@Override
	public void onTransformEffect(LivingEntity entity, boolean transformed)
	{
		GeasClientEffects.transformationBat(entity, transformed);
	}
	
	/**
	 * Runs only on the server. An undead-tagged mob choosing a holder as target is canceled,
	 * unless the holder is its last attacker, so undead still strike back.
	 */
	@SubscribeEvent
	private static void onUndeadTarget(LivingChangeTargetEvent event)
	{
		LivingEntity attacker = event.getEntity();
		LivingEntity target = event.getNewAboutToBeSetTarget();
		if (!attacker.level().isClientSide())
		{
			if (target != null && attacker.getType().is(EntityTypeTags.UNDEAD) && attacker.getLastAttacker() != target)
			{
				if (GeasEffectHandler.hasGeasEffect(target, DreadfulGeasa.UMBRAL_CURSE))
				{
					event.setCanceled(true);
				}
			}
		}
	}
	
	/**
	 * The health fraction is read before the modifiers change and restored after. For example, 10
	 * of 20 health is 0.5, and after max health drops to 6 the holder gets 3.
	 */
	@Override
	protected void applyAttributeModifiers(LivingEntity entity)
	{
		float healthPercentage = entity.getHealth() / entity.getMaxHealth();
		super.applyAttributeModifiers(entity);
		entity.setHealth(healthPercentage * entity.getMaxHealth());
	}
	
	/**
	 * Returns 3 when foodLevel is 0, 1 otherwise, and 0 for entities without this curse.
	 */
	public static int accelerateHunger(LivingEntity entity, int foodLevel)
	{
		if (GeasEffectHandler.hasGeasEffect(entity, DreadfulGeasa.UMBRAL_CURSE))
		{
			return foodLevel == 0 ? 3 : 1;
		}
		return 0;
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
		return Color.RED;
	}
	
	@Override
	public Color getParticlesSecondaryColor()
	{
		return Color.BLACK;
	}
}
