// Stand-in for Minecraft's ResourceLocation: a namespace and a path.
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class ResourceLocation implements Comparable<ResourceLocation>
{
	public static final Codec<ResourceLocation> CODEC = Codec.STRING.comapFlatMap(ResourceLocation::read, ResourceLocation::toString);

	private final String namespace;
	private final String path;

	private ResourceLocation(String namespace, String path)
	{
		// Rejects an empty namespace or path, which Minecraft accepts, and throws
		// IllegalArgumentException where Minecraft throws ResourceLocationException.
		if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9/._-]+"))
		{
			throw new IllegalArgumentException("Invalid location: " + namespace + ":" + path);
		}
		this.namespace = namespace;
		this.path = path;
	}

	public static ResourceLocation fromNamespaceAndPath(String namespace, String path)
	{
		return new ResourceLocation(namespace, path);
	}

	public static ResourceLocation withDefaultNamespace(String path)
	{
		return new ResourceLocation("minecraft", path);
	}

	public static ResourceLocation parse(String location)
	{
		int colon = location.indexOf(':');
		// A leading colon, as in ":stone", leaves an empty namespace and throws here, while
		// Minecraft reads it as the minecraft namespace.
		return colon < 0 ? withDefaultNamespace(location) : new ResourceLocation(location.substring(0, colon), location.substring(colon + 1));
	}

	private static DataResult<ResourceLocation> read(String location)
	{
		try
		{
			return DataResult.success(parse(location));
		}
		catch (IllegalArgumentException e)
		{
			return DataResult.error(e::getMessage);
		}
	}

	public String getNamespace()
	{
		return this.namespace;
	}

	public String getPath()
	{
		return this.path;
	}

	public ResourceLocation withPath(String path)
	{
		return new ResourceLocation(this.namespace, path);
	}

	public ResourceLocation withPrefix(String prefix)
	{
		return withPath(prefix + this.path);
	}

	public ResourceLocation withSuffix(String suffix)
	{
		return withPath(this.path + suffix);
	}

	public String toLanguageKey()
	{
		return this.namespace + "." + this.path;
	}

	public String toLanguageKey(String prefix)
	{
		return prefix + "." + toLanguageKey();
	}

	public String toLanguageKey(String prefix, String suffix)
	{
		return toLanguageKey(prefix) + "." + suffix;
	}

	@Override
	public String toString()
	{
		return this.namespace + ":" + this.path;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof ResourceLocation location && location.namespace.equals(this.namespace) && location.path.equals(this.path);
	}

	@Override
	public int hashCode()
	{
		return 31 * this.namespace.hashCode() + this.path.hashCode();
	}

	@Override
	public int compareTo(ResourceLocation other)
	{
		int result = this.path.compareTo(other.path);
		return result != 0 ? result : this.namespace.compareTo(other.namespace);
	}
}
