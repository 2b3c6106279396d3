/*
 * Tracks a lingering curse level on each living entity and turns it into periodic hallucinations
 * for server players. curse raises the level stored in the LINGERING_CURSE attachment. Every two
 * minutes of a player's ticks, onTick spends one level to pick and start a weighted random
 * hallucination, which is kept in CURRENT_HALLUCINATION. onTick then drives that hallucination
 * every tick until its tick returns false, at which point end runs and the attachment is dropped.
 * While the level is positive, increaseVisibility makes the entity easier for mobs to see.
 */
package net.zensator.dreadful_curses.lingeringcurse;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.random.WeightedEntry;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.zensator.dreadful_curses.DreadfulAttachments;
import net.zensator.dreadful_curses.lingeringcurse.hallucination.FakeCreeperHallucination;
import net.zensator.dreadful_curses.lingeringcurse.hallucination.FakeWardenHallucination;
import net.zensator.dreadful_curses.lingeringcurse.hallucination.FakeWitherHallucination;
import net.zensator.dreadful_curses.lingeringcurse.hallucination.Hallucination;
import net.zensator.dreadful_curses.lingeringcurse.hallucination.HeartbeatHallucination;
import net.zensator.dreadful_curses.lingeringcurse.hallucination.LevitationHallucination;
import net.zensator.dreadful_curses.lingeringcurse.hallucination.SpontaneousCombustionHallucination;
import net.zensator.dreadful_curses.lingeringcurse.hallucination.StarvingHallucination;
import net.zensator.dreadful_curses.lingeringcurse.hallucination.VexesHallucination;

@EventBusSubscriber(modid = "dreadful_curses")
public final class LingeringCurse
{
    /**
     * Adds amount to the stored level with no bounds, so a negative amount lowers it. A level left
     * at zero or below is cleared by onTick at the next two-minute boundary.
     */
    public static void curse(LivingEntity entity, int amount)
    {
        int curseLevel = entity.getData(DreadfulAttachments.LINGERING_CURSE);
        curseLevel += amount;
        entity.setData(DreadfulAttachments.LINGERING_CURSE, curseLevel);
    }

    /**
     * The list is built fresh on each call and its weights total 85, so the warden has a 1 in 85
     * chance and each 16-weight entry has 16 in 85. Entries hold constructors rather than
     * instances, so every hallucination gets its own fields and tick counters.
     */
    private static WeightedRandomList<WeightedEntry.Wrapper<Supplier<Hallucination>>> getHallucinations()
    {
        return WeightedRandomList.create(
            WeightedEntry.wrap(FakeWardenHallucination::new, 1),
            WeightedEntry.wrap(VexesHallucination::new, 4),
            WeightedEntry.wrap(FakeCreeperHallucination::new, 8),
            WeightedEntry.wrap(HeartbeatHallucination::new, 16),
            WeightedEntry.wrap(StarvingHallucination::new, 16),
            WeightedEntry.wrap(LevitationHallucination::new, 16),
            WeightedEntry.wrap(SpontaneousCombustionHallucination::new, 16),
            WeightedEntry.wrap(FakeWitherHallucination::new, 8)
        );
    }

    private static void hallucinate(ServerLevel level, ServerPlayer player)
    {
        // This is empty only if the list has no total weight, which the fixed entries above never
        // allow.
        Optional<WeightedEntry.Wrapper<Supplier<Hallucination>>> entry = getHallucinations().getRandom(player.getRandom());
        if (entry.isPresent())
        {
            Hallucination hallucination = entry.get().data().get();
            // The hallucination is stored before start runs and overwrites any one already held,
            // so onTick finds it and ticks it in the same call.
            player.setData(DreadfulAttachments.CURRENT_HALLUCINATION, hallucination);
            hallucination.start(level, player);
        }
    }

    @SubscribeEvent
    private static void increaseVisibility(LivingEvent.LivingVisibilityEvent event)
    {
        if (event.getEntity().getData(DreadfulAttachments.LINGERING_CURSE) > 0)
        {
            // Multiplies the visibility factor by 3 for any cursed living entity, not only
            // players.
            event.modifyVisibility(3);
        }
    }

    @SubscribeEvent
    private static void onTick(EntityTickEvent.Post event)
    {
        if (event.getEntity() instanceof ServerPlayer player && player.level() instanceof ServerLevel level)
        {
            // 20 * 60 * 2 = 2400 ticks, which is two minutes at 20 ticks per second. The tickCount
            // > 0 check skips tick 0, which would otherwise pass the modulo. Each level buys one
            // hallucination, so level 3 gives three of them over six minutes.
            if (player.tickCount > 0 && player.tickCount % (20 * 60 * 2) == 0)
            {
                if (player.hasData(DreadfulAttachments.LINGERING_CURSE))
                {
                    int curseLevel = player.getData(DreadfulAttachments.LINGERING_CURSE);
                    if (curseLevel > 0)
                    {
                        hallucinate(level, player);
                        // The level is decremented after hallucinating, so at level 1 the
                        // attachment is removed instead of being stored as 0.
                        if (--curseLevel <= 0)
                        {
                            player.removeData(DreadfulAttachments.LINGERING_CURSE);
                        }
                        else
                        {
                            player.setData(DreadfulAttachments.LINGERING_CURSE, curseLevel);
                        }
                    }
                    else
                    {
                        // Clears a stored zero or negative level, which curse can leave behind.
                        player.removeData(DreadfulAttachments.LINGERING_CURSE);
                    }
                }
            }
            // This runs every tick regardless of the two-minute gate, so a hallucination started
            // above gets its first tick in this same call.
            if (player.hasData(DreadfulAttachments.CURRENT_HALLUCINATION))
            {
                Hallucination hallucination = player.getData(DreadfulAttachments.CURRENT_HALLUCINATION);
                if (!hallucination.tick(level, player))
                {
                    hallucination.end(level, player);
                    player.removeData(DreadfulAttachments.CURRENT_HALLUCINATION);
                }
            }
        }
    }
}
