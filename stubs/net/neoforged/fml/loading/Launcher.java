// Stand-in for the mod loader's start: the three run modes of the game (server, client, data). This class only
// boots the mixins; it must not touch a game class first, so GameLoader does the rest.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.neoforged.fml.loading.mixin.MixinBoot;

public final class Launcher
{
	// Applies the mixin configs that the mod descriptors name, for the client side or the server side.
	public static void boot(boolean client)
	{
		try (InputStream descriptor = Launcher.class.getClassLoader().getResourceAsStream("META-INF/neoforge.mods.toml"))
		{
			if (descriptor == null)
			{
				throw new IllegalStateException("No mod descriptor META-INF/neoforge.mods.toml on the class path");
			}
			Matcher config = Pattern.compile("(?m)^\\s*config\\s*=\\s*\"([^\"]+)\"").matcher(new String(descriptor.readAllBytes(), StandardCharsets.UTF_8));
			while (config.find())
			{
				MixinBoot.boot(client, config.group(1));
			}
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public static void main(String[] args)
	{
		String mode = args.length > 0 ? args[0] : "server";
		boot(!mode.equals("server"));
		GameLoader.main(mode, args.length > 1 ? args[1] : "src/generated/resources");
	}
}
