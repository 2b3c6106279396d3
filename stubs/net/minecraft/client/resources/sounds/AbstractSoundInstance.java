// Stand-in for Minecraft's AbstractSoundInstance: a sound with its place, volume and pitch.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance
{
	protected final ResourceLocation location;
	protected final SoundSource source;
	protected final RandomSource random;
	/**
	 * Kept but never read here; Minecraft's getVolume and getPitch scale them by the resolved
	 * sound.
	 */
	protected float volume = 1.0F;
	protected float pitch = 1.0F;
	protected double x, y, z;

	protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random)
	{
		this.location = sound.getLocation();
		this.source = source;
		this.random = random;
	}

	@Override
	public ResourceLocation getLocation()
	{
		return this.location;
	}

	@Override
	public SoundSource getSource()
	{
		return this.source;
	}

	@Override
	public double getX()
	{
		return this.x;
	}

	@Override
	public double getY()
	{
		return this.y;
	}

	@Override
	public double getZ()
	{
		return this.z;
	}
}
