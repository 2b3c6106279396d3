// Stand-in for the mod loader's Mixin service: hands class bytes from the class loader to Mixin and prints its log to stderr.
package net.neoforged.fml.loading.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

public class MixinBootService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IClassTracker
{
	static volatile Set<String> loadedBeforeBoot = Set.of();
	private static IConsumer<Phase> phaseControl;
	private final ClassLoader loader = MixinBootService.class.getClassLoader();

	@Override
	public String getName()
	{
		return "MixinBoot";
	}

	@Override
	public boolean isValid()
	{
		return true;
	}

	@Override
	public IClassProvider getClassProvider()
	{
		return this;
	}

	@Override
	public IClassBytecodeProvider getBytecodeProvider()
	{
		return this;
	}

	@Override
	public ITransformerProvider getTransformerProvider()
	{
		return null;
	}

	@Override
	public IClassTracker getClassTracker()
	{
		return this;
	}

	@Override
	public IMixinAuditTrail getAuditTrail()
	{
		return null;
	}

	@Override
	public Collection<String> getPlatformAgents()
	{
		return List.of(SideAgent.class.getName());
	}

	@Override
	public IContainerHandle getPrimaryContainer()
	{
		return new ContainerHandleVirtual(this.getName());
	}

	@Override
	public InputStream getResourceAsStream(String name)
	{
		return this.loader.getResourceAsStream(name);
	}

	@Override
	public URL[] getClassPath()
	{
		return new URL[0];
	}

	@Override
	public Class<?> findClass(String name) throws ClassNotFoundException
	{
		return Class.forName(name, true, this.loader);
	}

	@Override
	public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException
	{
		return Class.forName(name, initialize, this.loader);
	}

	@Override
	public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException
	{
		return Class.forName(name, initialize, this.loader);
	}

	@Override
	public boolean isClassLoaded(String name)
	{
		return loadedBeforeBoot.contains(name.replace('/', '.'));
	}

	@Override
	public void registerInvalidClass(String name)
	{
	}

	@Override
	public String getClassRestrictions(String name)
	{
		return "";
	}

	@Override
	public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException
	{
		return this.getClassNode(name, true, 0);
	}

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException
	{
		return this.getClassNode(name, runTransformers, 0);
	}

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException
	{
		try (InputStream in = this.loader.getResourceAsStream(name.replace('.', '/') + ".class"))
		{
			if (in == null)
			{
				throw new ClassNotFoundException(name);
			}
			ClassNode node = new ClassNode();
			new ClassReader(in).accept(node, readerFlags);
			return node;
		}
	}

	@Override
	public void wire(Phase phase, IConsumer<Phase> control)
	{
		super.wire(phase, control);
		phaseControl = control;
	}

	@Override
	protected ILogger createLogger(String name)
	{
		return new Logger(name);
	}

	IMixinTransformer createTransformer()
	{
		return this.getInternal(IMixinTransformerFactory.class).createTransformer();
	}

	static void gotoDefaultPhase()
	{
		phaseControl.accept(Phase.DEFAULT);
	}

	public static class SideAgent extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent
	{
		@Override
		public void init()
		{
		}

		@Override
		public String getSideName()
		{
			return MixinBoot.sideName();
		}

		@Override
		public Collection<IContainerHandle> getMixinContainers()
		{
			return List.of();
		}
	}

	static class Logger extends LoggerAdapterAbstract
	{
		Logger(String name)
		{
			super(name);
		}

		@Override
		public String getType()
		{
			return "MixinBoot";
		}

		@Override
		public void catching(Level level, Throwable t)
		{
			this.log(level, "Catching " + t, t);
		}

		@Override
		public <T extends Throwable> T throwing(T t)
		{
			this.log(Level.WARN, "Throwing " + t, t);
			return t;
		}

		@Override
		public void log(Level level, String message, Object... params)
		{
			FormattedMessage formatted = new FormattedMessage(message, params);
			this.log(level, formatted.getMessage(), formatted.getThrowable());
		}

		@Override
		public void log(Level level, String message, Throwable t)
		{
			if (level.compareTo(Level.WARN) > 0)
			{
				return;
			}
			System.err.println("[" + this.getId() + "/" + level + "] " + message + (t == null ? "" : " <- " + MixinBoot.rootCause(t)));
			if (level.compareTo(Level.ERROR) <= 0)
			{
				MixinBoot.record(new IllegalStateException(message, t));
			}
		}
	}
}
