/*
 * Heals the attacker by a fraction of the damage it has just dealt, the fraction being its
 * LIFE_STEAL attribute value. It is registered at LOWEST priority, so it runs after other handlers
 * of the same post-damage event and reads the final damage amount.
 */
package net.zensator.dreadful_curses.attribute.handler;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.zensator.dreadful_curses.DreadfulAttributes;

@EventBusSubscriber(modid = "dreadful_curses")
public final class LifeStealAttributeHandler
{
	@SubscribeEvent(priority = EventPriority.LOWEST)
	private static void onPostDamage(LivingDamageEvent.Post event)
	{
		DamageSource source         = event.getSource();
		LivingEntity target         = event.getEntity();
		LivingEntity directSource   = source.getEntity() instanceof LivingEntity livingSource ? livingSource : null;
		LivingEntity lastAttacker   = target.getLastAttacker();
		LivingEntity attacker       = directSource != null ? directSource : lastAttacker;
		// Continues only when the chosen attacker is the damage source's own entity; a null
		// attacker returns at once.
		if (attacker == null || !attacker.equals(event.getSource().getEntity()))
		{
			return;
		}

		// Checking hasAttribute first keeps getAttributeValue from being called on entities whose
		// attribute map lacks LIFE_STEAL.
		if (attacker.getAttributes().hasAttribute(DreadfulAttributes.LIFE_STEAL))
		{
			double lifeStealPercentage = attacker.getAttributeValue(DreadfulAttributes.LIFE_STEAL);
			if (lifeStealPercentage > 0)
			{
				// Example: 8 damage at 0.25 heals 2 health; zero or negative attribute values skip
				// healing entirely.
				float heal = (float) (event.getNewDamage() * lifeStealPercentage);
				attacker.heal(heal);
			}
		}
	}
}
