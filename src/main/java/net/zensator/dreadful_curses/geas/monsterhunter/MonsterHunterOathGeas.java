/*
 * Turns the Monster Hunter oath into rewards for fighting monsters and penalties for harming
 * innocents or using cursed items. Static event handlers halve how visible the holder is to mobs
 * and punish finishing the use of a cursed item. The damage and death hooks pass each attacker and
 * victim through isInnocent and isReallyLiving to choose between Bolstering Might and Guilt. Hits
 * pass false as the increment flag and kills pass true. A cursed weapon also adds Guilt, but only
 * on hits.
 */
package net.zensator.dreadful_curses.geas.monsterhunter;

import com.google.common.collect.Multimap;
import com.sammy.malum.core.handlers.GeasEffectHandler;
import com.sammy.malum.core.systems.geas.GeasEffectType;

import java.awt.Color;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.zensator.dreadful_curses.DreadfulAttributes;
import net.zensator.dreadful_curses.DreadfulCurses;
import net.zensator.dreadful_curses.DreadfulGeasa;
import net.zensator.dreadful_curses.DreadfulTags;
import net.zensator.dreadful_curses.effect.BolsteringMightMobEffect;
import net.zensator.dreadful_curses.effect.GuiltMobEffect;
import net.zensator.dreadful_curses.geas.CursedGeasHelper;
import net.zensator.dreadful_curses.geas.CustomColoredGeas;
import net.zensator.dreadful_curses.geas.ExtendedGeasEffect;

@EventBusSubscriber(modid = "dreadful_curses")
public final class MonsterHunterOathGeas
	extends ExtendedGeasEffect
	implements CustomColoredGeas
{
	public MonsterHunterOathGeas()
	{
		super(DreadfulGeasa.OATH_OF_THE_MONSTER_HUNTER.get());
	}
	
	/**
	 * Lines come in a fixed order: neutral attributes first, then the positive effect lines and
	 * positive attributes, then the negative effect lines and negative attributes.
	 */
	@Override
	public void addTooltipComponents(LivingEntity holder, Consumer<Component> lines, TooltipFlag flag)
	{
		addAttributeTooltipComponents(lines, flag, Attribute.Sentiment.NEUTRAL);
		lines.accept(DreadfulCurses.text().effect().positive().fightingMonstersGrantsBolsteringMight());
		lines.accept(DreadfulCurses.text().effect().positive().monstersStruggleToTrackYou());
		addAttributeTooltipComponents(lines, flag, Attribute.Sentiment.POSITIVE);
		lines.accept(DreadfulCurses.text().effect().negative().hurtingInnocentsBringsGuilt());
		lines.accept(DreadfulCurses.text().effect().negative().cursedItemsForbidden());
		addAttributeTooltipComponents(lines, flag, Attribute.Sentiment.NEGATIVE);
	}
	
	@Override
	public boolean isCompatibleWith(GeasEffectType other)
	{
		return !other.is(DreadfulTags.Geasa.INCOMPATIBLE_WITH_CURSES);
	}
	
	/**
	 * Adds a flat -0.5 to NEGATIVE_EFFECT_DURATION and returns the same multimap it was given, now
	 * changed.
	 */
	@Override
	public Multimap<Holder<Attribute>, AttributeModifier> createAttributeModifiers(LivingEntity entity, Multimap<Holder<Attribute>, AttributeModifier> modifiers)
	{
		addAttributeModifier(
			modifiers,
			DreadfulAttributes.NEGATIVE_EFFECT_DURATION,
			-0.5D,
			AttributeModifier.Operation.ADD_VALUE
		);
		return modifiers;
	}
	
	/**
	 * Only holders of this oath are affected; a factor of 0.5 halves the visibility that mobs use
	 * when they look for this entity.
	 */
	@SubscribeEvent
	private static void onEntityVisibility(LivingEvent.LivingVisibilityEvent event)
	{
		if (GeasEffectHandler.hasGeasEffect(event.getEntity(), DreadfulGeasa.OATH_OF_THE_MONSTER_HUNTER))
		{
			event.modifyVisibility(0.5D);
		}
	}
	
	@SubscribeEvent
	private static void onFinishUsing(LivingEntityUseItemEvent.Finish event)
	{
		LivingEntity entity = event.getEntity();
		ItemStack item = event.getItem();
		// Runs only on the server and only for items in the CURSED tag, so the geas lookup is
		// skipped for ordinary food and potions.
		if (!entity.level().isClientSide() && item.is(DreadfulTags.Items.CURSED))
		{
			if (GeasEffectHandler.hasGeasEffect(entity, DreadfulGeasa.OATH_OF_THE_MONSTER_HUNTER))
			{
				GuiltMobEffect.bestow(entity, true);
			}
		}
	}
	
	/**
	 * Thrown item projectiles report the item they carry instead of the source's weapon, so a
	 * thrown cursed item counts as well. The null check covers sources that have no weapon.
	 */
	private static void handleAttackingWithCursedItems(LivingEntity holder, DamageSource damageSource)
	{
		ItemStack weapon = damageSource.getWeaponItem();
		if (damageSource.getDirectEntity() instanceof ThrowableItemProjectile projectileItem)
		{
			weapon = projectileItem.getItem();
		}
		if (weapon != null && weapon.is(DreadfulTags.Items.CURSED))
		{
			GuiltMobEffect.bestow(holder, true);
		}
	}
	
	/**
	 * Checks run in order and any match makes the victim not innocent: a player, something not
	 * really living, something monstrous, or a Mob that currently has a target. For example, an
	 * untargeting passive Mob that counts as living is innocent, and the same Mob becomes fair
	 * game once it picks a target.
	 */
	private static boolean isInnocent(LivingEntity victim)
	{
		if (victim instanceof Player)
		{
			return false;
		}
		if (!isReallyLiving(victim))
		{
			return false;
		}
		if (CursedGeasHelper.isMonstrous(victim))
		{
			return false;
		}
		boolean isAggressive = victim instanceof Mob mob && mob.getTarget() != null;
		return !isAggressive;
	}
	
	private static void bestowGuiltIfInnocent(LivingEntity holder, LivingEntity victim, boolean increment)
	{
		if (isInnocent(victim))
		{
			GuiltMobEffect.bestow(holder, increment);
		}
	}
	
	/**
	 * Monstrous victims always fail isInnocent, so for one victim at most one of Might or Guilt is
	 * bestowed.
	 */
	private static void bestowBolsteringMightIfMonstrous(LivingEntity holder, LivingEntity victim, boolean increment)
	{
		if (CursedGeasHelper.isMonstrous(victim))
		{
			BolsteringMightMobEffect.bestow(holder, increment);
		}
	}
	
	/**
	 * Tags are checked before type. NOT_LIVING wins even if LIVING is also present. Players always
	 * count. An untagged Mob needs to be an Enemy or have goals or brain memories. Any other
	 * LivingEntity, such as an armor stand, is not living unless tagged.
	 */
	private static boolean isReallyLiving(LivingEntity living)
	{
		EntityType<?> entityType = living.getType();
		if (entityType.is(DreadfulTags.EntityTypes.NOT_LIVING))
		{
			return false;
		}
		if (entityType.is(DreadfulTags.EntityTypes.LIVING))
		{
			return true;
		}
		if (living instanceof Player)
		{
			return true;
		}
		else if (living instanceof Mob mob)
		{
			// untagged mobs count as living if they are enemies or have any goals or brain memories
			return living instanceof Enemy || !mob.goalSelector.getAvailableGoals().isEmpty() || !mob.getBrain().getMemories().isEmpty();
		}
		return false;
	}
	
	@Override
	public void finalizedOutgoingDamageEvent(LivingDamageEvent.Post event, LivingEntity holder, LivingEntity victim, ItemStack geasItem)
	{
		// Damage is credited to the source's living entity, so damage without a living source, or
		// damage on the client, changes nothing.
		if (!victim.level().isClientSide() && event.getSource().getEntity() instanceof LivingEntity entity)
		{
			handleAttackingWithCursedItems(entity, event.getSource());
			bestowBolsteringMightIfMonstrous(entity, victim, false);
			bestowGuiltIfInnocent(entity, victim, false);
		}
	}
	
	@Override
	public void outgoingDeathEvent(LivingDeathEvent event, LivingEntity holder, LivingEntity victim, ItemStack geasItem)
	{
		// Kills repeat the Might and Guilt checks with increment set to true, but do not check for
		// a cursed weapon.
		if (!victim.level().isClientSide() && event.getSource().getEntity() instanceof LivingEntity entity)
		{
			bestowBolsteringMightIfMonstrous(entity, victim, true);
			bestowGuiltIfInnocent(entity, victim, true);
		}
	}
	
	@Override
	public Color getPrimaryColor()
	{
		return new Color(75, 243, 218);
	}
	
	@Override
	public Color getSecondaryColor()
	{
		return new Color(100, 100, 100);
	}
	
	/**
	 * Both particle colors are the same, so the particles show a single color.
	 */
	@Override
	public Color getParticlesPrimaryColor()
	{
		return new Color(255, 255, 0);
	}
	
	@Override
	public Color getParticlesSecondaryColor()
	{
		return new Color(255, 255, 0);
	}
}
