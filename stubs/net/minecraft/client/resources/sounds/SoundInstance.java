// Stand-in for Minecraft's SoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public interface SoundInstance
{
	static RandomSource createUnseededRandom()
	{
		return RandomSource.create();
	}

	ResourceLocation getLocation();

	SoundSource getSource();

	double getX();

	double getY();

	double getZ();

	default boolean canPlaySound()
	{
		return true;
	}
}
