/*
 * Plays a vex charge sound three blocks above the player, then calls spawnHallucinatedEntity for
 * two or three vexes at random spots around the player.
 */
package net.zensator.dreadful_curses.lingeringcurse.hallucination;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;

public final class VexesHallucination implements Hallucination
{
    @Override
    public void start(ServerLevel level, ServerPlayer player)
    {
        Hallucination.playSound(player, player.blockPosition().above(3), SoundEvents.VEX_CHARGE, SoundSource.HOSTILE, 1.0F, 1.0F);
        // Both bounds are inclusive, so amount is either 2 or 3.
        int amount = level.random.nextIntBetweenInclusive(2, 3);
        for (int index = 0; index < amount; index++)
        {
            // randomInCube with a count of 1 yields one position within 20 blocks of the player's
            // block on each axis, and only that first position is used.
            Hallucination.spawnHallucinatedEntity(level, player, EntityType.VEX,
                BlockPos.randomInCube(player.getRandom(), 1, player.blockPosition(), 20).iterator().next());
        }
    }
}
