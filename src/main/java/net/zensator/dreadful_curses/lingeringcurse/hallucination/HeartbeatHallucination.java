/*
 * Plays a heartbeat sound at the player's eyes once at start and then every 20 ticks, alongside
 * strong nausea, and ends after 60 ticks.
 */
package net.zensator.dreadful_curses.lingeringcurse.hallucination;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.zensator.dreadful_curses.DreadfulSounds;

public final class HeartbeatHallucination implements Hallucination
{
    private int ticks;

    @Override
    public void start(ServerLevel level, ServerPlayer player)
    {
        Hallucination.playSound(player, player.getEyePosition(), DreadfulSounds.LINGERING_CURSE_HEARTBEAT.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        // 160 ticks of nausea at amplifier 3, which is level IV.
        player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 160, 3));
    }

    @Override
    public boolean tick(ServerLevel level, ServerPlayer player)
    {
        this.ticks++;
        if (this.ticks % 20 == 0)
        {
            Hallucination.playSound(player, player.getEyePosition(), DreadfulSounds.LINGERING_CURSE_HEARTBEAT.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        }
        // Beats play at start and at ticks 20, 40 and 60, and at tick 60 this returns false,
        // giving four beats in all.
        return this.ticks < 60;
    }
}
