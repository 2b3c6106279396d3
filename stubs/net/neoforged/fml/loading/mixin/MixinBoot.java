// Stand-in for the mod loader's Mixin start-up: boots the real Mixin and MixinExtras and applies the mixins to classes as they load.
package net.neoforged.fml.loading.mixin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import net.bytebuddy.agent.ByteBuddyAgent;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Side;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinBoot
{
	private static final List<String> SKIPPED = new CopyOnWriteArrayList<>(List.of("java.", "javax.", "jdk.", "sun.", "com.sun.",
		"org.spongepowered.", "com.llamalad7.", "org.objectweb.", "net.bytebuddy.", "org.junit.", "org.opentest4j.", "org.apiguardian.",
		"com.google.", "org.slf4j.", "org.joml.", "io.netty.", "org.lwjgl.", "org.jetbrains.", "org.intellij.", "org.apache.",
		"kotlin.", "net.neoforged.fml.loading.mixin."));
	private static final List<Throwable> ERRORS = new CopyOnWriteArrayList<>();
	private static final Set<String> CONFIGS = new HashSet<>();
	private static volatile Boolean client;
	private static boolean booted;
	private static IMixinTransformer transformer;

	private MixinBoot()
	{
	}

	public static synchronized void boot(boolean client, String configResource)
	{
		if (MixinBoot.client != null && MixinBoot.client != client)
		{
			throw new IllegalStateException("Mixin is already booted for the " + sideName() + " side");
		}
		if (!booted)
		{
			if (MixinBoot.client != null)
			{
				throw new IllegalStateException("An earlier Mixin boot failed, see the first error it threw");
			}
			MixinBoot.client = client;
			Instrumentation instrumentation = ByteBuddyAgent.install();
			MixinBootstrap.init();
			if (!(MixinService.getService() instanceof MixinBootService service))
			{
				throw new IllegalStateException("Mixin picked the service " + MixinService.getService().getName() + ", not MixinBoot: check META-INF/services");
			}
			transformer = service.createTransformer();
			MixinExtrasBootstrap.init();
			Side side = client ? Side.CLIENT : Side.SERVER;
			if (MixinEnvironment.getDefaultEnvironment().setSide(side).getSide() != side)
			{
				throw new IllegalStateException("Mixin side is " + MixinEnvironment.getDefaultEnvironment().getSide() + ", not " + side);
			}
			addConfig(configResource);
			MixinBootService.gotoDefaultPhase();
			Set<String> loaded = new HashSet<>();
			for (Class<?> type : instrumentation.getAllLoadedClasses())
			{
				loaded.add(type.getName());
			}
			MixinBootService.loadedBeforeBoot = loaded;
			instrumentation.addTransformer(new ClassFileTransformer()
			{
				@Override
				public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes)
				{
					return MixinBoot.transform(loader, name, redefined, bytes);
				}
			});
			booted = true;
		}
		else if (!CONFIGS.contains(configResource))
		{
			addConfig(configResource);
		}
	}

	public static List<Throwable> errors()
	{
		return List.copyOf(ERRORS);
	}

	public static void assertNoErrors()
	{
		if (!ERRORS.isEmpty())
		{
			throw new IllegalStateException(ERRORS.size() + " mixin error(s), first: " + rootCause(ERRORS.get(0)), ERRORS.get(0));
		}
	}

	static String sideName()
	{
		return client == null ? "UNKNOWN" : client ? "CLIENT" : "SERVER";
	}

	static void record(Throwable error)
	{
		if (ERRORS.isEmpty())
		{
			System.err.println("[MixinBoot] first mixin error: " + rootCause(error));
		}
		ERRORS.add(error);
	}

	static String rootCause(Throwable error)
	{
		Throwable root = error;
		while (root.getCause() != null && root.getCause() != root)
		{
			root = root.getCause();
		}
		return root.getClass().getName() + ": " + root.getMessage();
	}

	private static void addConfig(String configResource)
	{
		Mixins.addConfiguration(configResource);
		for (Config config : Mixins.getConfigs())
		{
			if (config.getName().equals(configResource))
			{
				CONFIGS.add(configResource);
				SKIPPED.add(config.getConfig().getMixinPackage());
				return;
			}
		}
		throw new IllegalArgumentException("Mixin config " + configResource + " was not found or could not be read");
	}

	private static byte[] transform(ClassLoader loader, String internalName, Class<?> redefined, byte[] bytes)
	{
		if (loader == null || internalName == null || redefined != null)
		{
			return null;
		}
		String name = internalName.replace('/', '.');
		for (String prefix : SKIPPED)
		{
			if (name.startsWith(prefix))
			{
				return null;
			}
		}
		try
		{
			byte[] result = transformer.transformClassBytes(name, name, bytes);
			return result == bytes ? null : result;
		}
		catch (Throwable error)
		{
			record(error);
			return null;
		}
	}
}
