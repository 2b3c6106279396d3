/*
 * Keeps LAST_KILLED_SECONDS_AGO as a count of seconds since the entity last killed something. A
 * death resets the killer's count to 0 on the server, and each player tick adds one every 20
 * ticks.
 */
package net.zensator.dreadful_curses.listener;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.zensator.dreadful_curses.DreadfulAttachments;

@EventBusSubscriber(modid = "dreadful_curses")
public final class LastKilledSomethingListener
{
    /**
     * Lowest priority, so this runs after other death listeners and is skipped if one of them
     * cancelled the death.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    private static void onDeath(LivingDeathEvent event)
    {
        Entity attacker = event.getSource().getEntity();
        if (attacker != null && !attacker.level().isClientSide())
        {
            attacker.setData(DreadfulAttachments.LAST_KILLED_SECONDS_AGO, 0L);
        }
    }

    @SubscribeEvent
    private static void onTick(PlayerTickEvent.Pre event)
    {
        Player player = event.getEntity();
        // Only players count up. A non-player killer is reset to 0, but its count never grows.
        if (player.tickCount % 20 == 0)
        {
            long ago = player.getData(DreadfulAttachments.LAST_KILLED_SECONDS_AGO);
            player.setData(DreadfulAttachments.LAST_KILLED_SECONDS_AGO, ago + 1);
        }
    }
}
