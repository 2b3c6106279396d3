// Stand-in for Minecraft's ItemOverrides: the model swaps of an item model; only the empty set exists here.
package net.minecraft.client.renderer.block.model;

public class ItemOverrides
{
	public static final ItemOverrides EMPTY = new ItemOverrides();
}
