// Stand-in for Minecraft's EntityBoundSoundInstance: a sound that follows an entity until it is removed.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class EntityBoundSoundInstance extends AbstractTickableSoundInstance
{
	private final Entity entity;

	public EntityBoundSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, Entity entity, long seed)
	{
		super(sound, source, RandomSource.create(seed));
		this.volume = volume;
		this.pitch = pitch;
		this.entity = entity;
		// A removed entity stops the sound at once, unpositioned; Minecraft just copies its
		// position here.
		tick();
	}

	public Entity getEntity()
	{
		return this.entity;
	}

	@Override
	public boolean canPlaySound()
	{
		return !this.entity.isSilent();
	}

	@Override
	public void tick()
	{
		if (this.entity.isRemoved())
		{
			stop();
			return;
		}
		this.x = this.entity.getX();
		this.y = this.entity.getY();
		this.z = this.entity.getZ();
	}
}
