/*
 * Plays a starvation sound at the player and applies real Hunger for five minutes, which drains
 * food far faster than normal.
 */
package net.zensator.dreadful_curses.lingeringcurse.hallucination;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.zensator.dreadful_curses.DreadfulSounds;

public final class StarvingHallucination implements Hallucination
{
    @Override
    public void start(ServerLevel level, ServerPlayer player)
    {
        Hallucination.playSound(player, player.position(), DreadfulSounds.LINGERING_CURSE_STARVATION.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        // 20 * 60 * 5 = 6000 ticks, and amplifier 3 is level IV.
        player.addEffect(new MobEffectInstance(MobEffects.HUNGER, 20 * 60 * 5, 3));
    }
}
