/*
 * On each client movement-input update, calls LycanCurseGeas.lungeLand for the player once they
 * are on the ground while holding the lycan lunge attachment.
 */
package net.zensator.dreadful_curses.client.listener;

import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.zensator.dreadful_curses.DreadfulAttachments;
import net.zensator.dreadful_curses.geas.lycanthropy.LycanCurseGeas;

@EventBusSubscriber(modid = "dreadful_curses", value = Dist.CLIENT)
public final class LycanLungeAbilityListener
{
	@SubscribeEvent
	private static void onMove(MovementInputUpdateEvent event)
	{
		final Player player = event.getEntity();
		// Airborne players and players without the attachment are skipped; the check reruns every
		// update until both hold.
		if (player.onGround() && player.hasData(DreadfulAttachments.LYCAN_LUNGE))
		{
			LycanCurseGeas.lungeLand(player);
		}
	}
}
