/*
 * Resizes a player's hitbox while the TRANSFORMATION attachment is present, giving it the shape of
 * the transformation geas's entity type at the player's height. GeasRemoveMixin drops the
 * attachment and calls refreshDimensions, which fires this event again so the normal size returns.
 */
package net.zensator.dreadful_curses.listener;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityEvent;
import net.zensator.dreadful_curses.DreadfulAttachments;
import net.zensator.dreadful_curses.geas.CursedGeasHelper;
import net.zensator.dreadful_curses.geas.TransformationGeas;

@EventBusSubscriber(modid = "dreadful_curses")
public final class EntityTransformationSizeListener
{
    @SubscribeEvent
    private static void onEntitySize(EntityEvent.Size event)
    {
        if (event.getEntity() instanceof Player player && player.hasData(DreadfulAttachments.TRANSFORMATION))
        {
            TransformationGeas geas = CursedGeasHelper.getGeasOf(player, TransformationGeas.class);
            // A marked player with no TransformationGeas keeps its normal size.
            if (geas == null)
            {
                return;
            }
            EntityDimensions playerBB = EntityType.PLAYER.getDimensions();
            EntityDimensions entityBB = geas.getTransformationEntityType().getDimensions();
            // This factor brings the entity's height up or down to the player's height, then
            // multiplies by the player's own scale. Example: a player is 1.8 tall, the entity is
            // 0.9 tall and 0.9 wide, and the scale is 1, so the factor is 2 and the box becomes
            // 1.8 by 1.8.
            float scale = (playerBB.height() / entityBB.height()) * player.getScale();
            event.setNewSize(entityBB.scale(scale));
        }
    }
}
