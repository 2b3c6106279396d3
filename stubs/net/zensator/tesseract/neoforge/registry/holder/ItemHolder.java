// Replacement for the helper library's ItemHolder: an item's id, English name, sort order, tags and model, registered
// through a DeferredRegister.
package net.zensator.tesseract.neoforge.registry.holder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.client.model.generators.ItemModelBuilder;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.zensator.tesseract.neoforge.registry.RegisteredObjectHolder;
import net.zensator.tesseract.neoforge.registry.SortOrder;

public class ItemHolder<T extends Item> extends RegisteredObjectHolder<T> implements ItemLike
{
	private final DeferredRegister.Items register;
	private final Function<Item.Properties, T> factory;
	private final List<TagKey<Item>> tags = new ArrayList<>();
	private SortOrder sortOrder = new SortOrder(0);
	private Consumer<ItemModelProvider> modelProvider;
	private DeferredHolder<Item, T> holder;

	public ItemHolder(ResourceLocation id, String englishName, DeferredRegister.Items register, Function<Item.Properties, T> factory)
	{
		super(id, englishName);
		this.register = register;
		this.factory = factory;
	}

	public ItemHolder<T> sorted(SortOrder sortOrder)
	{
		this.sortOrder = sortOrder;
		return this;
	}

	@SafeVarargs
	public final ItemHolder<T> tag(TagKey<Item>... tags)
	{
		this.tags.addAll(List.of(tags));
		return this;
	}

	@SuppressWarnings("rawtypes")
	public ItemHolder<T> withModel(Function<ItemHolder, Consumer<ItemModelProvider>> model)
	{
		this.modelProvider = provider -> model.apply(this).accept(provider);
		return this;
	}

	@SuppressWarnings("rawtypes")
	public ItemHolder<T> withModelBuilder(Function<ItemHolder, Consumer<ItemModelBuilder>> model)
	{
		this.modelProvider = provider -> model.apply(this).accept(provider.getBuilder(identifier().id()));
		return this;
	}

	public ItemHolder<T> withRegistrationListener(Consumer<? super T> listener)
	{
		this.registrationListener = listener;
		return this;
	}

	public ItemHolder<T> register()
	{
		this.holder = this.register.registerItem(identifier().id(), this.factory);
		return this;
	}

	@Override
	public T get()
	{
		return this.holder.get();
	}

	@Override
	public Item asItem()
	{
		return get();
	}

	public SortOrder sortOrder()
	{
		return this.sortOrder;
	}

	public List<TagKey<Item>> tags()
	{
		return this.tags;
	}

	public boolean hasModelProvider()
	{
		return this.modelProvider != null;
	}

	public Consumer<ItemModelProvider> modelProvider()
	{
		return this.modelProvider;
	}
}
