// Stand-in for Minecraft's CreativeModeTab: a title, an icon and the items it lists.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;

public class CreativeModeTab
{
	private final Component title;
	private final Supplier<ItemStack> icon;
	private final DisplayItemsGenerator generator;

	private CreativeModeTab(Builder builder)
	{
		this.title = builder.title;
		this.icon = builder.icon;
		this.generator = builder.generator;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	public List<ItemStack> buildContents(ItemDisplayParameters parameters)
	{
		List<ItemStack> items = new ArrayList<>();
		// Every stack is kept as given, while the game's tab rejects a stack whose count is not 1
		// and the same stack added twice.
		this.generator.accept(parameters, items::add);
		return items;
	}

	public record ItemDisplayParameters(HolderLookup.Provider holders)
	{
	}

	public interface Output
	{
		void accept(ItemStack stack);
	}

	public interface DisplayItemsGenerator
	{
		void accept(ItemDisplayParameters parameters, Output output);
	}

	public static class Builder
	{
		private Component title;
		private Supplier<ItemStack> icon;
		private DisplayItemsGenerator generator = (parameters, output) -> {};

		public Builder title(Component title)
		{
			this.title = title;
			return this;
		}

		public Builder icon(Supplier<ItemStack> icon)
		{
			this.icon = icon;
			return this;
		}

		public Builder displayItems(DisplayItemsGenerator generator)
		{
			this.generator = generator;
			return this;
		}

		public CreativeModeTab build()
		{
			return new CreativeModeTab(this);
		}
	}
}
