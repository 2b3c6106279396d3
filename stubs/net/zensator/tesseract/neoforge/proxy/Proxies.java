// Replacement for the helper library's Proxies: one instance per proxy type, of the @ProxyEntrypoint class for this
// side (client or server) that extends it, else of the common one.
package net.zensator.tesseract.neoforge.proxy;

import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLEnvironment;

import org.objectweb.asm.Type;

public final class Proxies
{
	private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

	public static <T extends Proxy> T get(Class<T> type)
	{
		return type.cast(INSTANCES.computeIfAbsent(type, Proxies::create));
	}

	private static Object create(Class<?> type)
	{
		String side = (FMLEnvironment.dist == Dist.CLIENT ? ProxyEnvironment.CLIENT : ProxyEnvironment.SERVER).name();
		Type annotation = Type.getType(ProxyEntrypoint.class);
		return ModList.get().getAllScanData().stream().flatMap(scan -> scan.getAnnotations().stream())
			.filter(data -> data.annotationType().equals(annotation))
			.filter(data -> side.equals(environment(data.annotationData())) || environment(data.annotationData()).equals(ProxyEnvironment.COMMON.name()))
			.sorted(Comparator.comparing(data -> !side.equals(environment(data.annotationData()))))
			.map(data -> load(data.clazz().getClassName(), type))
			.filter(type::isAssignableFrom)
			.findFirst()
			.map(Proxies::instantiate)
			.orElseThrow(() -> new IllegalStateException("No @ProxyEntrypoint for " + type.getName()));
	}

	private static String environment(Map<String, Object> values)
	{
		return String.valueOf(values.getOrDefault("environment", ProxyEnvironment.COMMON.name()));
	}

	private static Class<?> load(String name, Class<?> type)
	{
		try
		{
			return Class.forName(name, false, type.getClassLoader());
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static Object instantiate(Class<?> type)
	{
		try
		{
			return type.getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("Cannot create proxy " + type.getName(), e);
		}
	}
}
