/*
 * Makes entities tagged with HALLUCINATED_BY exist only for the player whose UUID they carry. On
 * joining a level they are hidden from everyone but that UUID, and other lookers see them at zero
 * visibility. Their AI target is pinned to the hallucinator or dropped. canSeeHallucination is the
 * shared test, and it treats untagged entities as visible to all.
 */
package net.zensator.dreadful_curses.listener;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.zensator.dreadful_curses.DreadfulAttachments;
import net.zensator.tesseract.neoforge.visibility.EntityVisibility;

@EventBusSubscriber(modid = "dreadful_curses")
public final class HallucinatedEntityListener
{
    /**
     * Returns true for a null or untagged entity. Otherwise it returns true only when the looker's
     * UUID equals the stored one.
     */
    public static boolean canSeeHallucination(Entity hallucinator, Entity hallucination)
    {
        if (hallucination == null || !hallucination.hasData(DreadfulAttachments.HALLUCINATED_BY))
        {
            return true;
        }
        UUID hallucinatedBy = hallucination.getData(DreadfulAttachments.HALLUCINATED_BY);
        return hallucinator.getUUID().equals(hallucinatedBy);
    }

    @SubscribeEvent
    private static void onVisibility(LivingEvent.LivingVisibilityEvent event)
    {
        if (!canSeeHallucination(event.getLookingEntity(), event.getEntity()))
        {
            // A zero multiplier shrinks the looker's detection range for this entity to nothing.
            event.modifyVisibility(0.0D);
        }
    }

    @SubscribeEvent
    private static void onTarget(LivingChangeTargetEvent event)
    {
        LivingEntity hallucination = event.getEntity();
        LivingEntity target = event.getNewAboutToBeSetTarget();
        if (hallucination.hasData(DreadfulAttachments.HALLUCINATED_BY))
        {
            UUID hallucinatedBy = hallucination.getData(DreadfulAttachments.HALLUCINATED_BY);
            // Any target other than the hallucinator is overridden, and that includes clearing the
            // target to null.
            if (target == null || !target.getUUID().equals(hallucinatedBy))
            {
                Entity hallucinator = (hallucination.level() instanceof ServerLevel level) ? level.getEntity(hallucinatedBy) : null;
                // The hallucinator must be loaded in this server level and be a LivingEntity. It
                // must also be closer than 100 blocks, which means a squared distance under 10000.
                // On a client level the lookup is skipped, so the value is always null.
                if (hallucinator instanceof LivingEntity hallucinatorLiving && hallucinator.distanceToSqr(hallucination) < Mth.square(100))
                {
                    event.setNewAboutToBeSetTarget(hallucinatorLiving);
                }
                else if (target != null)
                {
                    // This is reached when the hallucinator is not found or is too far away. A
                    // switch to another entity is cancelled, but clearing the target to null goes
                    // through.
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    private static void onAddEntity(EntityJoinLevelEvent event)
    {
        Entity hallucination = event.getEntity();
        if (hallucination.hasData(DreadfulAttachments.HALLUCINATED_BY))
        {
            UUID hallucinatedBy = hallucination.getData(DreadfulAttachments.HALLUCINATED_BY);
            // This runs on every join, so a hallucination that is loaded again is hidden again.
            // Only the stored UUID is allowed to see it.
            EntityVisibility.setVisibleByDefault(hallucination, false);
            EntityVisibility.setVisibilityFor(hallucination, hallucinatedBy, true);
        }
    }
}
