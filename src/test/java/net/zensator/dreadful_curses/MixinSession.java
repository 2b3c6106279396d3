// Boots the mixins for the client side when the test session opens, before any test class loads, as the
// launcher does first thing.
package net.zensator.dreadful_curses;

import net.neoforged.fml.loading.Launcher;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public final class MixinSession implements LauncherSessionListener
{
	@Override
	public void launcherSessionOpened(LauncherSession session)
	{
		Launcher.boot(true);
	}
}
