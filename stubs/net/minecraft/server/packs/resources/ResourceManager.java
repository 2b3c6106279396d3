// Stand-in for Minecraft's resource manager: finds the pack files (assets/, data/) on the class path.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

/**
 * Only plain-directory class path entries are read, so pack files inside jars are never found,
 * unlike Minecraft's resource manager.
 */
public final class ResourceManager
{
	private static Stream<Path> roots(String root)
	{
		Stream.Builder<Path> roots = Stream.builder();
		try
		{
			Enumeration<URL> urls = ResourceManager.class.getClassLoader().getResources(root);
			while (urls.hasMoreElements())
			{
				URL url = urls.nextElement();
				if (url.getProtocol().equals("file"))
				{
					roots.add(Path.of(url.toURI()));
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
		return roots.build();
	}

	public static Set<String> namespaces(String root)
	{
		Set<String> namespaces = new TreeSet<>();
		roots(root).forEach(path ->
		{
			try (Stream<Path> children = Files.list(path))
			{
				children.filter(Files::isDirectory).forEach(child -> namespaces.add(child.getFileName().toString()));
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		});
		return namespaces;
	}

	// Every file under root/<namespace>/<directory> ending in suffix, keyed by namespace and the path between; a
	// location found in several class path roots keeps every file.
	public static Map<ResourceLocation, List<Path>> listResources(String root, String directory, String suffix)
	{
		// Keys drop the directory and suffix, unlike Minecraft's listResources, whose keys keep
		// the full path.
		Map<ResourceLocation, List<Path>> found = new TreeMap<>();
		roots(root).forEach(rootPath ->
		{
			for (String namespace : namespaces(root))
			{
				Path base = rootPath.resolve(namespace).resolve(directory);
				if (!Files.isDirectory(base))
				{
					continue;
				}
				try (Stream<Path> files = Files.walk(base))
				{
					files.filter(file -> file.toString().endsWith(suffix)).forEach(file ->
					{
						String relative = base.relativize(file).toString().replace('\\', '/');
						found.computeIfAbsent(ResourceLocation.fromNamespaceAndPath(namespace, relative.substring(0, relative.length() - suffix.length())), k -> new ArrayList<>()).add(file);
					});
				}
				catch (IOException e)
				{
					throw new UncheckedIOException(e);
				}
			}
		});
		return found;
	}

	public static boolean exists(String path)
	{
		return ResourceManager.class.getClassLoader().getResource(path) != null;
	}
}
