package net.zensator.dreadful_curses.lingeringcurse.hallucination;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.zensator.dreadful_curses.DreadfulSounds;

public final class LevitationHallucination implements Hallucination
{
    @Override
    public void start(ServerLevel level, ServerPlayer player)
    {
        Hallucination.playSound(player, player.position(), DreadfulSounds.LINGERING_CURSE_LEVITATION.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        player.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 20 * 10, 0));
    }
}
