/*
 * Fakes a warden arriving by playing a sculk shrieker sound 15 blocks behind the player and
 * applying Darkness at start. It then counts ticks, and a warden emerge sound at the same spot
 * ends the hallucination.
 */
package net.zensator.dreadful_curses.lingeringcurse.hallucination;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public final class FakeWardenHallucination implements Hallucination
{
    /**
     * Saved at start so that the emerge sound in tick comes from the same place as the shriek.
     */
    private BlockPos behindPosition;
    private int      ticks;

    @Override
    public void start(ServerLevel level, ServerPlayer player)
    {
        this.behindPosition = BlockPos.containing(player.position()
            .subtract(player.calculateViewVector(0.0F, player.getYRot()).multiply(15.0, 15.0, 15.0)));
        Hallucination.playSound(player, this.behindPosition, SoundEvents.SCULK_SHRIEKER_SHRIEK, SoundSource.BLOCKS, 2.0F,
            0.6F + level.random.nextFloat() * 0.4F);
        player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 260, 0, false, false));
    }

    @Override
    public boolean tick(ServerLevel level, ServerPlayer player)
    {
        this.ticks++;
        // 30 * 3 = 90 ticks, or 4.5 seconds. Returning false lets the caller run end and drop this
        // hallucination.
        if (this.ticks >= 30 * 3)
        {
            Hallucination.playSound(player, this.behindPosition, SoundEvents.WARDEN_EMERGE, SoundSource.HOSTILE, 5.0F, 1.0F);
            return false;
        }
        return true;
    }
}
