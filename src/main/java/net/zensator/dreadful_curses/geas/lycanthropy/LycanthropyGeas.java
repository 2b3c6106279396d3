/*
 * Holds the behaviour shared by both lycanthropy curses: cancelled movement exhaustion, a growing
 * hunger once the holder has gone too long without a kill, a diet limited to tagged foods, and
 * dark vision. Static handlers, registered through EventBusSubscriber, add pack tactics (a buff
 * spread to nearby allies on damage), forced crits from malignant weapons against the lycan curse,
 * and a wind trail while lunging. isLycan is the shared test for either curse, and afterRemove
 * clears the attachments the curses leave behind.
 */
package net.zensator.dreadful_curses.geas.lycanthropy;

import com.google.common.collect.Multimap;
import com.sammy.malum.core.handlers.GeasEffectHandler;
import com.sammy.malum.core.systems.geas.GeasEffectType;
import com.sammy.malum.registry.common.MalumParticleEffectTypes;
import com.sammy.malum.visual_effects.networked.wind_gust.WindTrailParticleEffect;

import java.awt.Color;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.zensator.dreadful_curses.DreadfulAttachments;
import net.zensator.dreadful_curses.DreadfulAttributes;
import net.zensator.dreadful_curses.DreadfulGeasa;
import net.zensator.dreadful_curses.DreadfulMobEffects;
import net.zensator.dreadful_curses.DreadfulSounds;
import net.zensator.dreadful_curses.DreadfulTags;
import net.zensator.dreadful_curses.geas.CustomColoredGeas;
import net.zensator.dreadful_curses.geas.DarkVisionGeas;
import net.zensator.dreadful_curses.geas.ExtendedGeasEffect;
import net.zensator.dreadful_curses.geas.HungeringDesireGeas;
import net.zensator.dreadful_curses.proxy.DreadfulProxy;
import net.zensator.tesseract.neoforge.proxy.Proxies;

@EventBusSubscriber(modid = "dreadful_curses")
public abstract class LycanthropyGeas
		extends ExtendedGeasEffect
		implements DarkVisionGeas, HungeringDesireGeas, CustomColoredGeas
{
	/**
	 * Null-safe; returns true for either the lunar or the lycan curse.
	 */
	public static boolean isLycan(LivingEntity entity)
	{
		return entity != null &&
			   (GeasEffectHandler.hasGeasEffect(entity, DreadfulGeasa.LUNAR_CURSE) ||
				GeasEffectHandler.hasGeasEffect(entity, DreadfulGeasa.LYCAN_CURSE));
	}
	
	public LycanthropyGeas(GeasEffectType type)
	{
		super(type);
	}
	
	public Multimap<Holder<Attribute>, AttributeModifier> createAttributeModifiers(LivingEntity holder, Multimap<Holder<Attribute>, AttributeModifier> attributeModifiers)
	{
		if (holder != null)
		{
			// ADD_MULTIPLIED_TOTAL with -1 multiplies movement exhaustion by zero; a null holder,
			// as in tooltip building, gets nothing.
			this.addAttributeModifier(attributeModifiers, DreadfulAttributes.MOVEMENT_EXHAUSTION, -1D, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
		}
		return attributeModifiers;
	}
	
	public void update(EntityTickEvent.Pre event, LivingEntity holder)
	{
		Level level = holder.level();
		// Players with infinite materials never feel the slaughter hunger.
		if (holder instanceof Player player && !player.hasInfiniteMaterials())
		{
			long timeSinceSlaughter = holder.getData(DreadfulAttachments.LAST_KILLED_SECONDS_AGO);
			// The threshold is 30 × 60 = 1800, in the units of LAST_KILLED_SECONDS_AGO.
			long cooldown = 30L * 60;
			if (timeSinceSlaughter > cooldown)
			{
				long over = timeSinceSlaughter - cooldown;
				if (level.isClientSide())
				{
					// On the client, the hunger sound plays at most once per 20 ticks, and only
					// when the overshoot is an exact multiple of 60.
					if (holder.tickCount % 20 == 0 && over % 60 == 0)
					{
						Proxies.get(DreadfulProxy.class).playEntityBoundSound(
								DreadfulSounds.LYCANTHROPY_HUNGER.get(),
								SoundSource.PLAYERS,
								1.0F, 1.0F,
								holder
						);
					}
				}
				else
				{
					// Server-side exhaustion is applied every tick and grows with the overshoot:
					// over = 90 gives 0.005 + 1.5 × 0.01 = 0.02, and over = 0 gives 0.005.
					float exhaustion = 0.005f + ((float) over / 60) * 0.01f;
					player.causeFoodExhaustion(exhaustion);
				}
			}
		}
	}
	
	private static boolean isPackMember(LivingEntity entity)
	{
		return entity instanceof TamableAnimal &&
			   entity.getType().is(DreadfulTags.EntityTypes.IS_PACK_MEMBER);
	}
	
	/**
	 * Alliance is one-directional. A pack animal counts its owner only if that owner is a lycan,
	 * and any other attacker counts only the pack animals it owns. Two lycans, or two pack
	 * animals, never count each other.
	 */
	private static boolean isConsideredAlly(LivingEntity attacker, LivingEntity other)
	{
		if (isPackMember(attacker))
		{
			return ((TamableAnimal) attacker).isOwnedBy(other) && isLycan(other);
		}
		else if (isPackMember(other))
		{
			return ((TamableAnimal) other).isOwnedBy(attacker);
		}
		else
		{
			return false;
		}
	}
	
	@SubscribeEvent
	private static void onOutgoingDamage(LivingDamageEvent.Post event)
	{
		DamageSource source = event.getSource();
		if (source.is(DreadfulTags.DamageTypes.TRIGGERS_PACK_TACTICS) &&
			source.getEntity() instanceof LivingEntity attacker)
		{
			if (!attacker.level().isClientSide() && (isPackMember(attacker) || isLycan(attacker)))
			{
				// Searches the attacker's block box grown by 10 in every direction; the filter
				// excludes the attacker, so it never buffs itself.
				List<LivingEntity> nearbyAllies = attacker.level().getEntitiesOfClass(
						LivingEntity.class, new AABB(attacker.blockPosition()).inflate(10),
						other -> attacker != other && isConsideredAlly(attacker, other)
				);
				// The amplifier rises one step per five allies, capped at 2: 4 allies give 0, 7
				// give 1, and 12 or more give 2.
				int amplifier = Mth.clamp(nearbyAllies.size() / 5, 0, 2);
				for (LivingEntity ally : nearbyAllies)
				{
					ally.addEffect(new MobEffectInstance(
							DreadfulMobEffects.BOLSTERING_MIGHT,
							100,
							amplifier,
							true, true
					));
				}
			}
		}
	}
	
	@SubscribeEvent
	private static void onCrit(CriticalHitEvent event)
	{
		// Only LYCAN_CURSE targets are checked, so lunar-cursed targets are never forced to take
		// crits.
		if (event.getTarget() instanceof LivingEntity target &&
			event.getEntity().getMainHandItem().is(DreadfulTags.Items.MALIGNANT_WEAPON) &&
			GeasEffectHandler.hasGeasEffect(target, DreadfulGeasa.LYCAN_CURSE))
		{
			event.setCriticalHit(true);
		}
	}
	
	@SubscribeEvent
	private static void onPlayerTick(PlayerTickEvent.Pre event)
	{
		Player player = event.getEntity();
		// Spawning every fourth tick while mid-lunge keeps the trail continuous without spawning
		// an effect each tick.
		if (player.level() instanceof ServerLevel level &&
			player.tickCount % 4 == 0 &&
			player.hasData(DreadfulAttachments.LYCAN_LUNGE))
		{
			MalumParticleEffectTypes.WIND_TRAIL
					.createEffect(player)
					.customData(new WindTrailParticleEffect.WindTrailParticleEffectData(player.getId(), 2, 4))
					.color(new Color(0xE0, 0xE6, 0xFF))
					.spawn(level);
		}
	}
	
	@Override
	public boolean canFoodSatiate(LivingEntity entity, ItemStack stack)
	{
		return stack.is(DreadfulTags.Items.WEREWOLF_FOODS);
	}
	
	@Override
	public void afterRemove(LivingEntity entity)
	{
		// Both attachments are cleared so that no lunge state or eyes-of-the-night data outlives
		// the curse.
		entity.removeData(DreadfulAttachments.EYES_OF_THE_NIGHT);
		entity.removeData(DreadfulAttachments.LYCAN_LUNGE);
	}
}
