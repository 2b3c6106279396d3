// Stand-in for Minecraft's ItemTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags
{
	public static final TagKey<Item> SWORDS = create("swords");
	public static final TagKey<Item> ARROWS = create("arrows");
	public static final TagKey<Item> CANDLES = create("candles");

	private static TagKey<Item> create(String name)
	{
		return TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace(name));
	}
}
