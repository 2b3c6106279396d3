// Stand-in for Malum's GeasEffectHandler: the geasa an entity holds, and the game events Malum hands to them.
package com.sammy.malum.core.handlers;

import com.sammy.malum.common.data.attachment.soul_data.GeasSoulData;
import com.sammy.malum.common.data.component.GeasDataComponent;
import com.sammy.malum.core.systems.geas.GeasEffect;
import com.sammy.malum.core.systems.geas.GeasEffectType;

import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "malum")
public final class GeasEffectHandler
{
	public static List<GeasEffect> getGeasEffects(LivingEntity entity)
	{
		return entity.hasData(GeasSoulData.TYPE) ? entity.getData(GeasSoulData.TYPE).getGeasEffects() : List.of();
	}

	public static boolean hasGeasEffect(LivingEntity entity, Holder<GeasEffectType> type)
	{
		return getGeasEffects(entity).stream().anyMatch(geas -> geas.type == type.value());
	}

	public static boolean removeGeasEffect(LivingEntity entity, GeasEffectType type)
	{
		return entity.getData(GeasSoulData.TYPE).removeGeasEffect(entity, type);
	}

	public static Optional<GeasDataComponent> getStoredGeasEffect(ItemStack stack)
	{
		return Optional.ofNullable(stack.get(GeasDataComponent.TYPE));
	}

	// Each geas runs its update, then applies its attributes again if it was marked dirty.
	@SubscribeEvent
	public static void onEntityTick(EntityTickEvent.Pre event)
	{
		if (event.getEntity() instanceof LivingEntity entity)
		{
			for (GeasEffect geas : List.copyOf(getGeasEffects(entity)))
			{
				geas.update(event, entity);
				geas.updateAttributes(entity);
			}
		}
	}

	@SubscribeEvent
	public static void onIncomingDamage(LivingIncomingDamageEvent event)
	{
		dispatch(event.getSource(), (geas, attacker) -> geas.outgoingDamageEvent(event, attacker, event.getEntity(), ItemStack.EMPTY));
	}

	@SubscribeEvent
	public static void onDamage(LivingDamageEvent.Post event)
	{
		dispatch(event.getSource(), (geas, attacker) -> geas.finalizedOutgoingDamageEvent(event, attacker, event.getEntity(), ItemStack.EMPTY));
	}

	@SubscribeEvent
	public static void onDeath(LivingDeathEvent event)
	{
		dispatch(event.getSource(), (geas, attacker) -> geas.outgoingDeathEvent(event, attacker, event.getEntity(), ItemStack.EMPTY));
	}

	// The hook goes to each geas of the living entity that caused the damage.
	private static void dispatch(DamageSource source, BiConsumer<GeasEffect, LivingEntity> hook)
	{
		if (source.getEntity() instanceof LivingEntity attacker)
		{
			List.copyOf(getGeasEffects(attacker)).forEach(geas -> hook.accept(geas, attacker));
		}
	}
}
