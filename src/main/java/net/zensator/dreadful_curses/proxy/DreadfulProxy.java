/*
 * Default proxy whose client-only actions all throw UnsupportedOperationException. The subclass
 * annotated for the client environment overrides each one, so these bodies only run where no
 * client proxy replaces them.
 */
package net.zensator.dreadful_curses.proxy;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.zensator.tesseract.neoforge.proxy.Proxy;
import net.zensator.tesseract.neoforge.proxy.ProxyEntrypoint;

@ProxyEntrypoint
public class DreadfulProxy
		implements Proxy {
	public void openEncyclopediaOfCurses() {
		throw new UnsupportedOperationException("Must not be called on the server");
	}

	public void startUseHuntersLanternSound(LivingEntity entity) {
		throw new UnsupportedOperationException("Must not be called on the server");
	}

	public void playEntityBoundSound(SoundEvent sound, SoundSource source, float volume, float pitch, Entity entity) {
		throw new UnsupportedOperationException("Must not be called on the server");
	}
}
