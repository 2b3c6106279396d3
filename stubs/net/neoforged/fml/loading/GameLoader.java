// Stand-in for the mod loader: finds the mods and listeners by scanning class files, builds the mod bus,
// posts the registration and setup events, loads the data packs, and starts a server and, on the client,
// a client joined to it by a loopback connection; or runs data generation.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.data.loading.DatagenModLoader;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DataPackRegistriesHooks;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import net.neoforged.neoforgespi.language.ModFileScanData;

public final class GameLoader
{
	// Registries fill in this order, the others between the two lists: what later entries are built from comes first.
	private static final List<String> FIRST = List.of("minecraft:sound_event", "minecraft:mob_effect", "minecraft:attribute",
		"minecraft:data_component_type", "minecraft:particle_type", "minecraft:entity_type", "neoforge:attachment_types");
	private static final List<String> LAST = List.of("minecraft:item", "minecraft:creative_mode_tab");

	public record Game(IEventBus modBus, MinecraftServer server, ServerPlayer player, Minecraft client)
	{
	}

	private static Game game;

	public static synchronized Game start(String mode)
	{
		if (game == null)
		{
			game = load(mode);
		}
		return game;
	}

	public static void main(String mode, String dataOutput)
	{
		Game loaded = start(mode);
		if (mode.equals("data"))
		{
			GatherDataEvent event = new GatherDataEvent(Path.of(dataOutput), List.of(Path.of("src/main/resources")), true, true);
			post(loaded.modBus(), event);
			event.getGenerator().run();
			System.out.println("Data generation wrote " + dataOutput);
		}
		else
		{
			report(loaded);
		}
	}

	private static Game load(String mode)
	{
		// Data generation runs on the client side, as the game's data run does, so the client's parts are loaded.
		boolean client = mode.equals("client");
		Dist dist = mode.equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT;
		FMLEnvironment.dist = dist;
		DatagenModLoader.setRunningDataGen(mode.equals("data"));
		ModFileScanData scan = scan();
		ModList.get().getAllScanData().add(scan);
		Bootstrap.bootStrap();
		DefaultAttributes.captureBase();
		// This single bus is handed to every mod, where FML gives each mod container a bus of its
		// own.
		IEventBus modBus = BusBuilder.builder().build();
		construct(scan, dist, modBus);
		subscribe(scan, dist, modBus);

		DataPackRegistryEvent.NewRegistry newRegistries = post(modBus, new DataPackRegistryEvent.NewRegistry());
		newRegistries.getRegistries().forEach(GameLoader::declare);
		List<Registry<?>> registries = new ArrayList<>(BuiltInRegistries.REGISTRY.stream().toList());
		registries.sort(Comparator.comparingInt(registry -> order(registry.key().location().toString())));
		registries.forEach(registry -> post(modBus, new RegisterEvent(registry)));
		post(modBus, new EntityAttributeModificationEvent(DefaultAttributes.modifiable()));
		post(modBus, new RegisterPayloadHandlersEvent());
		if (client)
		{
			ClientLoader.registerClient(modBus);
		}

		if (DatagenModLoader.isRunningDataGen())
		{
			return new Game(modBus, null, null, null);
		}
		RegistryAccess registryAccess = DataPacks.load();
		MinecraftServer server = new MinecraftServer(registryAccess);
		ServerLifecycleHooks.setCurrentServer(server);
		// Listeners run one after another on this thread and the queued work after them, where FML
		// dispatches setup events to the mods in parallel and then runs the queued work on the
		// main thread.
		post(modBus, new FMLCommonSetupEvent()).getWork().forEach(Runnable::run);
		if (!client)
		{
			return new Game(modBus, server, null, null);
		}
		post(modBus, new FMLClientSetupEvent()).getWork().forEach(Runnable::run);
		return ClientLoader.join(modBus, server);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void declare(DataPackRegistryEvent.Declared<?> declared)
	{
		DataPackRegistriesHooks.register((net.minecraft.resources.ResourceKey) declared.key(), declared.codec());
	}

	private static int order(String registry)
	{
		return FIRST.contains(registry) ? FIRST.indexOf(registry) : LAST.contains(registry) ? 100 + LAST.indexOf(registry) : 50;
	}

	// Posts a lifecycle event where the loader does: on the mod bus, or on the game bus for game events.
	public static <T extends Event> T post(IEventBus modBus, T event)
	{
		return event instanceof IModBusEvent ? modBus.post(event) : NeoForge.EVENT_BUS.post(event);
	}

	private static boolean forSide(Map<String, Object> values, String key, Dist dist)
	{
		Object sides = values.get(key);
		return sides == null || ((List<?>) sides).contains(dist.name());
	}

	private static List<ModFileScanData.AnnotationData> annotated(ModFileScanData scan, Class<?> annotation)
	{
		Type type = Type.getType(annotation);
		return scan.getAnnotations().stream().filter(data -> data.annotationType().equals(type))
			.sorted(Comparator.comparing(data -> data.clazz().getClassName())).toList();
	}

	private static Class<?> load(Type type)
	{
		try
		{
			return Class.forName(type.getClassName(), true, GameLoader.class.getClassLoader());
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	// Constructs each @Mod class of this side, common ones first, with the mod bus and its container.
	private static void construct(ModFileScanData scan, Dist dist, IEventBus modBus)
	{
		List<ModFileScanData.AnnotationData> mods = new ArrayList<>(annotated(scan, Mod.class));
		mods.removeIf(data -> !forSide(data.annotationData(), "dist", dist));
		mods.sort(Comparator.comparing(data -> data.annotationData().containsKey("dist")));
		for (ModFileScanData.AnnotationData data : mods)
		{
			String modId = (String) data.annotationData().get("value");
			ModContainer container = ModList.get().getMods().stream().filter(mod -> mod.getModId().equals(modId)).findFirst().orElseGet(() ->
			{
				ModContainer created = new ModContainer(modId, modBus);
				ModList.get().getMods().add(created);
				return created;
			});
			try
			{
				// Only a constructor taking exactly an IEventBus and a ModContainer, in that
				// order, is found, where NeoForge also accepts other sets of these arguments, such
				// as none or one with Dist.
				Constructor<?> constructor = load(data.clazz()).getDeclaredConstructor(IEventBus.class, ModContainer.class);
				constructor.newInstance(modBus, container);
			}
			catch (InvocationTargetException e)
			{
				throw new IllegalStateException("Failed to construct mod " + data.clazz().getClassName(), e.getCause());
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}

	// Registers the static @SubscribeEvent methods of each @EventBusSubscriber class of this side, on the mod bus
	// for mod bus events and on the game bus for the others.
	@SuppressWarnings("unchecked")
	private static void subscribe(ModFileScanData scan, Dist dist, IEventBus modBus)
	{
		for (ModFileScanData.AnnotationData data : annotated(scan, EventBusSubscriber.class))
		{
			if (!forSide(data.annotationData(), "value", dist))
			{
				continue;
			}
			for (Method method : load(data.clazz()).getDeclaredMethods())
			{
				SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
				if (subscribe == null || !Modifier.isStatic(method.getModifiers()))
				{
					continue;
				}
				method.setAccessible(true);
				Class<Event> eventType = (Class<Event>) method.getParameterTypes()[0];
				IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS;
				bus.addListener(subscribe.priority(), subscribe.receiveCanceled(), eventType, event -> invoke(method, event));
			}
		}
	}

	private static void invoke(Method method, Event event)
	{
		try
		{
			method.invoke(null, event);
		}
		catch (InvocationTargetException e)
		{
			if (e.getCause() instanceof RuntimeException runtime)
			{
				throw runtime;
			}
			throw new IllegalStateException(e.getCause());
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}

	// Reads the class annotations of every class file in the class path folders, without loading the classes. A
	// folder that holds another class path folder (the working directory, for an empty class path entry) is left out.
	private static ModFileScanData scan()
	{
		Set<ModFileScanData.AnnotationData> found = new HashSet<>();
		try
		{
			List<Path> roots = new ArrayList<>();
			for (URL root : Collections.list(GameLoader.class.getClassLoader().getResources("")))
			{
				if (root.getProtocol().equals("file"))
				{
					roots.add(Path.of(root.toURI()));
				}
			}
			for (Path root : roots)
			{
				if (roots.stream().anyMatch(other -> other != root && other.startsWith(root)))
				{
					continue;
				}
				try (Stream<Path> files = Files.walk(root))
				{
					for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList())
					{
						scanClass(Files.readAllBytes(file), found);
					}
				}
			}
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		catch (URISyntaxException e)
		{
			throw new IllegalStateException(e);
		}
		return new ModFileScanData(found);
	}

	private static void scanClass(byte[] bytes, Set<ModFileScanData.AnnotationData> found)
	{
		ClassReader reader = new ClassReader(bytes);
		Type clazz = Type.getObjectType(reader.getClassName());
		reader.accept(new ClassVisitor(Opcodes.ASM9)
		{
			@Override
			public AnnotationVisitor visitAnnotation(String descriptor, boolean visible)
			{
				Map<String, Object> values = new HashMap<>();
				return new AnnotationVisitor(Opcodes.ASM9)
				{
					@Override
					public void visitEnd()
					{
						found.add(new ModFileScanData.AnnotationData(Type.getType(descriptor), clazz, Map.copyOf(values)));
					}

					@Override
					public void visit(String name, Object value)
					{
						values.put(name, value);
					}

					@Override
					public void visitEnum(String name, String descriptor, String value)
					{
						values.put(name, value);
					}

					@Override
					public AnnotationVisitor visitArray(String name)
					{
						List<Object> list = new ArrayList<>();
						values.put(name, list);
						return new AnnotationVisitor(Opcodes.ASM9)
						{
							@Override
							public void visit(String ignored, Object value)
							{
								list.add(value);
							}

							@Override
							public void visitEnum(String ignored, String descriptor, String value)
							{
								list.add(value);
							}
						};
					}
				};
			}
		}, ClassReader.SKIP_CODE);
	}

	private static void report(Game loaded)
	{
		System.out.println("Loaded mods: " + ModList.get().getMods().stream().map(ModContainer::getModId).distinct().toList()
			+ (loaded.client() != null ? ", client joined as " + loaded.player().getName().getString() : ", server only"));
		loaded.server().registryAccess().registries().forEach(registry ->
		{
			List<String> own = registry.keySet().stream().filter(id -> ModList.get().isLoaded(id.getNamespace())).map(Object::toString).sorted().toList();
			if (!own.isEmpty())
			{
				System.out.println(registry.key().location() + " (" + own.size() + "): " + String.join(", ", own));
			}
		});
	}
}
