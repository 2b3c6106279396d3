// Stand-in for Malum's ProgressionScreenHolder: makes and opens one codex screen, and remembers the last opened.
package com.sammy.malum.client.screen.codex.screens.progression;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class ProgressionScreenHolder<T extends AbstractProgressionCodexScreen>
{
	public static ProgressionScreenHolder<?> mostRecentScreen;

	private final Supplier<T> factory;
	public final SoundEvent transitionSound;

	public ProgressionScreenHolder(Supplier<T> factory, SoundEvent transitionSound)
	{
		this.factory = factory;
		this.transitionSound = transitionSound;
	}

	public void openCodexViaItem(boolean playSounds)
	{
		T screen = this.factory.get();
		screen.setupEntries();
		Minecraft minecraft = Minecraft.getInstance();
		minecraft.setScreen(screen);
		if (playSounds)
		{
			minecraft.getSoundManager().play(new SimpleSoundInstance(this.transitionSound, SoundSource.PLAYERS, 1, 1, 0, 0, 0));
			minecraft.getSoundManager().play(new SimpleSoundInstance(screen.sweetenerSound, SoundSource.PLAYERS, 1, 1, 0, 0, 0));
		}
		mostRecentScreen = this;
	}
}
