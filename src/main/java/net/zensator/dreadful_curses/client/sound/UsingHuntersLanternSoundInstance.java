/*
 * Plays the hunter's lantern use sound on the players channel and follows a living entity. Each
 * tick it moves the sound to the entity's position, and it stops the sound once the entity is
 * removed or loses its USING_HUNTERS_LANTERN attachment.
 */
package net.zensator.dreadful_curses.client.sound;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.zensator.dreadful_curses.DreadfulAttachments;
import net.zensator.dreadful_curses.DreadfulSounds;

public final class UsingHuntersLanternSoundInstance extends AbstractTickableSoundInstance
{
    private final LivingEntity entity;
    
    public UsingHuntersLanternSoundInstance(LivingEntity entity)
    {
        super(DreadfulSounds.HUNTSMANS_EYE_USING.get(), SoundSource.PLAYERS, SoundInstance.createUnseededRandom());
        this.entity = entity;
    }
    
    @Override
    public boolean canPlaySound()
    {
        // Returns false for a silent entity, so the sound is not played for it.
        return !this.entity.isSilent();
    }
    
    @Override
    public void tick()
    {
        if(this.entity.isRemoved() || !this.entity.hasData(DreadfulAttachments.USING_HUNTERS_LANTERN))
        {
            this.stop();
            return;
        }
        
        this.x = this.entity.getX();
        this.y = this.entity.getY();
        this.z = this.entity.getZ();
    }
}
