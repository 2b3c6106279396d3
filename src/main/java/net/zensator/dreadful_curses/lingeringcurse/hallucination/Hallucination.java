/*
 * One thing the lingering curse makes a player see or hear. LingeringCurse starts it, keeps it in the
 * CURRENT_HALLUCINATION attachment and ticks it until tick returns false, then ends it. The static helpers
 * play a sound that only the cursed player hears, and spawn a creature that only the cursed player sees.
 */
package net.zensator.dreadful_curses.lingeringcurse.hallucination;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.zensator.dreadful_curses.DreadfulAttachments;

public interface Hallucination
{
    void start(ServerLevel level, ServerPlayer player);

    /**
     * Returns whether the hallucination goes on; by default it does not, so a one-shot hallucination ends on
     * its first tick.
     */
    default boolean tick(ServerLevel level, ServerPlayer player)
    {
        return false;
    }

    default void end(ServerLevel level, ServerPlayer player)
    {
    }

    static void playSound(ServerPlayer player, BlockPos position, SoundEvent sound, SoundSource source, float volume, float pitch)
    {
        playSound(player, position.getCenter(), sound, source, volume, pitch);
    }

    /**
     * Sent to this player's connection alone, so nobody else hears it.
     */
    static void playSound(ServerPlayer player, Vec3 position, SoundEvent sound, SoundSource source, float volume, float pitch)
    {
        player.connection.send(new ClientboundSoundPacket(
            BuiltInRegistries.SOUND_EVENT.wrapAsHolder(sound), source,
            position.x, position.y, position.z,
            volume, pitch, player.getRandom().nextLong()
        ));
    }

    /**
     * The creature is marked before it joins the level, so HallucinatedEntityListener hides it from everyone
     * but this player when it is added.
     */
    static <T extends Entity> T spawnHallucinatedEntity(ServerLevel level, ServerPlayer player, EntityType<T> type, BlockPos pos)
    {
        T entity = type.create(level);
        entity.setPos(pos.getBottomCenter());
        entity.setData(DreadfulAttachments.HALLUCINATED_BY, player.getUUID());
        level.addFreshEntity(entity);
        return entity;
    }
}
