// Stand-in for Minecraft's SoundManager: records what plays, and ticks the sounds that follow something.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager
{
	public final List<SoundInstance> played = new ArrayList<>();
	public final List<TickableSoundInstance> ticking = new ArrayList<>();

	public void play(SoundInstance sound)
	{
		if (sound.canPlaySound())
		{
			// The sound is only recorded in this list here, whereas the game's manager hands it to
			// the sound engine to be heard.
			this.played.add(sound);
		}
	}

	public void queueTickingSound(TickableSoundInstance sound)
	{
		play(sound);
		if (sound.canPlaySound())
		{
			this.ticking.add(sound);
		}
	}

	public void tick()
	{
		for (TickableSoundInstance sound : List.copyOf(this.ticking))
		{
			sound.tick();
			if (sound.isStopped())
			{
				this.ticking.remove(sound);
			}
		}
	}
}
