// Stand-in for NeoForge's DeferredRegister: collects entries and registers them when their registry's event fires.
package net.neoforged.neoforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T>
{
	private final ResourceKey<? extends Registry<T>> registryKey;
	private final String namespace;
	private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

	protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace)
	{
		this.registryKey = registryKey;
		this.namespace = namespace;
	}

	public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace)
	{
		return new DeferredRegister<>(registryKey, namespace);
	}

	@SuppressWarnings("unchecked")
	public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace)
	{
		return new DeferredRegister<>((ResourceKey<? extends Registry<T>>) registry.key(), namespace);
	}

	public static Items createItems(String namespace)
	{
		return new Items(namespace);
	}

	public static DataComponents createDataComponents(ResourceKey<Registry<DataComponentType<?>>> registryKey, String namespace)
	{
		return new DataComponents(registryKey, namespace);
	}

	/**
	 * NeoForge refuses new entries once the RegisterEvent has fired; this stub accepts them, and
	 * they are registered only if that event fires again.
	 */
	public <I extends T> DeferredHolder<T, I> register(String name, Function<ResourceLocation, ? extends I> factory)
	{
		ResourceLocation id = ResourceLocation.fromNamespaceAndPath(this.namespace, name);
		DeferredHolder<T, I> holder = createHolder(ResourceKey.create(this.registryKey, id));
		if (this.entries.putIfAbsent(holder, () -> factory.apply(id)) != null)
		{
			throw new IllegalArgumentException("Duplicate registration " + name);
		}
		return holder;
	}

	public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier)
	{
		return register(name, id -> supplier.get());
	}

	protected <I extends T> DeferredHolder<T, I> createHolder(ResourceKey<T> key)
	{
		return DeferredHolder.create(key);
	}

	/**
	 * NeoForge throws when a register is attached to a second bus; this stub adds one more
	 * listener on each call.
	 */
	public void register(IEventBus bus)
	{
		bus.addListener(RegisterEvent.class, event -> this.entries.forEach((holder, supplier) -> event.register(this.registryKey, holder.getId(), supplier::get)));
	}

	public Collection<DeferredHolder<T, ? extends T>> getEntries()
	{
		return Collections.unmodifiableSet(this.entries.keySet());
	}

	public ResourceKey<? extends Registry<T>> getRegistryKey()
	{
		return this.registryKey;
	}

	public String getNamespace()
	{
		return this.namespace;
	}

	public static class Items extends DeferredRegister<Item>
	{
		protected Items(String namespace)
		{
			super(Registries.ITEM, namespace);
		}

		@SuppressWarnings("unchecked")
		public <I extends Item> DeferredHolder<Item, I> registerItem(String name, Function<Item.Properties, ? extends I> factory)
		{
			return register(name, () -> factory.apply(new Item.Properties()));
		}
	}

	public static class DataComponents extends DeferredRegister<DataComponentType<?>>
	{
		protected DataComponents(ResourceKey<Registry<DataComponentType<?>>> registryKey, String namespace)
		{
			super(registryKey, namespace);
		}

		public <D> DeferredHolder<DataComponentType<?>, DataComponentType<D>> registerComponentType(String name, UnaryOperator<DataComponentType.Builder<D>> builder)
		{
			return register(name, () -> builder.apply(DataComponentType.builder()).build());
		}
	}
}
