/*
 * Turns damage dealt by a player who is already at full health into hunger points, using the
 * player's LIFE_FEED attribute as the fraction of damage converted. It handles the post-damage
 * event, so it reads the final damage amount after reductions.
 */
package net.zensator.dreadful_curses.attribute.handler;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.zensator.dreadful_curses.DreadfulAttributes;

@EventBusSubscriber(modid = "dreadful_curses")
public final class LifeFeedAttributeHandler
{
	@SubscribeEvent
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

		// The full-health check means life feed only feeds once healing is no longer possible, and
		// the attribute check avoids reading LIFE_FEED from entities that lack it.
		if (attacker.getHealth() >= attacker.getMaxHealth() &&
			attacker instanceof Player player && attacker.getAttributes().hasAttribute(DreadfulAttributes.LIFE_FEED))
		{
			double lifeFeedPercentage = attacker.getAttributeValue(DreadfulAttributes.LIFE_FEED);
			if (lifeFeedPercentage > 0)
			{
				// Example: 5 damage at 0.25 gives 1.25, which rounds down to 1, leaving a 0.25
				// chance of a second point; at 0.3 it gives 1.5, so 1 point and a 0.5 chance.
				float totalHunger         = (float) (event.getNewDamage() * lifeFeedPercentage);
				int   hunger              = (int) totalHunger;
				float chanceAdditional    = (hunger < totalHunger) ? totalHunger - hunger : 0;
				boolean awardAdditional   = (chanceAdditional > 0) && (attacker.level().random.nextFloat() < chanceAdditional);
				if (awardAdditional)
				{
					hunger++;
				}
				// Passes 0 as the saturation argument, so only the hunger amount is granted.
				player.getFoodData().eat(hunger, 0);
			}
		}
	}
}
