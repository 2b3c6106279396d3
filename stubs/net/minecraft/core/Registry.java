// Stand-in for Minecraft's registries: ordered entries with keys, ids and bound tags.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> implements HolderLookup.RegistryLookup<T>
{
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
	private final List<Holder.Reference<T>> byId = new ArrayList<>();
	private final Map<TagKey<T>, List<Holder<T>>> tags = new HashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key)
	{
		this.key = key;
	}

	public static <V, T extends V> T register(Registry<V> registry, ResourceLocation location, T value)
	{
		registry.register(ResourceKey.create(registry.key, location), value);
		return value;
	}

	public synchronized Holder.Reference<T> register(ResourceKey<T> key, T value)
	{
		// Registering is allowed at any time here, whereas the game freezes its registries and
		// rejects later registration.
		if (this.byLocation.containsKey(key.location()))
		{
			throw new IllegalStateException("Duplicate registration " + key);
		}
		Holder.Reference<T> reference = new Holder.Reference<>(key, value);
		this.byLocation.put(key.location(), reference);
		this.byValue.put(value, reference);
		this.byId.add(reference);
		return reference;
	}

	@Override
	public ResourceKey<? extends Registry<T>> key()
	{
		return this.key;
	}

	public T get(ResourceLocation location)
	{
		Holder.Reference<T> reference = this.byLocation.get(location);
		// An unknown location gives null here for every registry, whereas in the game, defaulted
		// registries such as items and blocks give their default entry instead.
		return reference == null ? null : reference.value();
	}

	public ResourceLocation getKey(T value)
	{
		Holder.Reference<T> reference = this.byValue.get(value);
		return reference == null ? null : reference.key().location();
	}

	public Optional<ResourceKey<T>> getResourceKey(T value)
	{
		return Optional.ofNullable(this.byValue.get(value)).map(Holder.Reference::key);
	}

	public Optional<Holder.Reference<T>> getHolder(ResourceLocation location)
	{
		return Optional.ofNullable(this.byLocation.get(location));
	}

	public Holder<T> wrapAsHolder(T value)
	{
		Holder.Reference<T> reference = this.byValue.get(value);
		return reference != null ? reference : Holder.direct(value);
	}

	public int getId(T value)
	{
		Holder.Reference<T> reference = this.byValue.get(value);
		return reference == null ? -1 : this.byId.indexOf(reference);
	}

	public T byId(int id)
	{
		return id >= 0 && id < this.byId.size() ? this.byId.get(id).value() : null;
	}

	public Set<ResourceLocation> keySet()
	{
		return this.byLocation.keySet();
	}

	public boolean containsKey(ResourceLocation location)
	{
		return this.byLocation.containsKey(location);
	}

	public Stream<T> stream()
	{
		return this.byId.stream().map(Holder.Reference::value);
	}

	public int size()
	{
		return this.byId.size();
	}

	@Override
	public Stream<Holder.Reference<T>> listElements()
	{
		return new ArrayList<>(this.byId).stream();
	}

	@Override
	public Optional<Holder.Reference<T>> get(ResourceKey<T> key)
	{
		return getHolder(key.location());
	}

	@Override
	public Optional<HolderSet.Named<T>> get(TagKey<T> tag)
	{
		List<Holder<T>> contents = this.tags.get(tag);
		return contents == null ? Optional.empty() : Optional.of(new HolderSet.Named<>(tag, contents));
	}

	// Replaces every tag of this registry and tells each member which tags it is in.
	public synchronized void bindTags(Map<TagKey<T>, List<Holder<T>>> tags)
	{
		this.tags.clear();
		this.tags.putAll(tags);
		Map<Holder.Reference<T>, Set<TagKey<T>>> memberships = new HashMap<>();
		tags.forEach((tag, members) -> members.forEach(member ->
		{
			if (member instanceof Holder.Reference<T> reference)
			{
				memberships.computeIfAbsent(reference, k -> new HashSet<>()).add(tag);
			}
		}));
		this.byId.forEach(reference -> reference.bindTags(memberships.getOrDefault(reference, Set.of())));
	}
}
