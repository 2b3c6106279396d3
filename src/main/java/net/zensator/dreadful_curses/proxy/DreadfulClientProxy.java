/*
 * Client-side implementations of the proxy's actions: opening the curse codex screen and queueing
 * sounds on the game's sound manager.
 */
package net.zensator.dreadful_curses.proxy;

import com.sammy.malum.client.screen.codex.screens.progression.ProgressionScreenHolder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.EntityBoundSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.zensator.dreadful_curses.book.CurseProgressionScreen;
import net.zensator.dreadful_curses.client.sound.UsingHuntersLanternSoundInstance;
import net.zensator.tesseract.neoforge.proxy.ProxyEntrypoint;
import net.zensator.tesseract.neoforge.proxy.ProxyEnvironment;

@ProxyEntrypoint(environment = ProxyEnvironment.CLIENT)
public class DreadfulClientProxy
		extends DreadfulProxy {
	@Override
	public void openEncyclopediaOfCurses() {
		// The static mostRecentScreen is saved before openCodexViaItem and restored after it.
		// Whatever that call stores there therefore does not last beyond it, and the shared
		// pointer still names the earlier progression screen.
		ProgressionScreenHolder<?> before = ProgressionScreenHolder.mostRecentScreen;
		CurseProgressionScreen.SCREEN.openCodexViaItem(true);
		ProgressionScreenHolder.mostRecentScreen = before;
	}

	@Override
	public void startUseHuntersLanternSound(LivingEntity entity) {
		UsingHuntersLanternSoundInstance sound = new UsingHuntersLanternSoundInstance(entity);
		// Queued as a ticking sound, so the instance is updated every tick while it plays.
		Minecraft.getInstance().getSoundManager().queueTickingSound(sound);
	}

	@Override
	public void playEntityBoundSound(SoundEvent sound, SoundSource source, float volume, float pitch, Entity entity) {
		// The seed is drawn from the entity's level random, so repeated calls get different seeds
		// for the sound instance.
		long seed = entity.level().random.nextLong();
		EntityBoundSoundInstance instance = new EntityBoundSoundInstance(sound, source, volume, pitch, entity, seed);
		Minecraft.getInstance().getSoundManager().queueTickingSound(instance);
	}
}
