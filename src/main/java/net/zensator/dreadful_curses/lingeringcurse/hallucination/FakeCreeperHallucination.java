/*
 * Plays a low-pitched creeper fuse sound just behind the player, with no real creeper spawned.
 */
package net.zensator.dreadful_curses.lingeringcurse.hallucination;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public final class FakeCreeperHallucination implements Hallucination
{
    @Override
    public void start(ServerLevel level, ServerPlayer player)
    {
        // With pitch 0 the view vector is a horizontal unit vector along the facing yaw, so
        // subtracting it scaled by 2 lands two blocks directly behind the player at foot height.
        BlockPos behindPosition = BlockPos.containing(player.position()
            .subtract(player.calculateViewVector(0.0F, player.getYRot()).multiply(2.0, 2.0, 2.0)));
        Hallucination.playSound(player, behindPosition, SoundEvents.CREEPER_PRIMED, SoundSource.HOSTILE, 1.0F, 0.5F);
    }
}
