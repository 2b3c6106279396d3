/*
 * Hands NeoForge a custom item renderer via the client item extension hook, taken from a supplier
 * given at construction.
 */
package net.zensator.dreadful_curses.client.item;

import java.util.function.Supplier;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

public final class CustomRendererClientItemExtension implements IClientItemExtensions
{
	private final Supplier<BlockEntityWithoutLevelRenderer> renderer;
	
	public CustomRendererClientItemExtension(Supplier<BlockEntityWithoutLevelRenderer> renderer)
	{
		this.renderer = renderer;
	}
	
	@Override
	public BlockEntityWithoutLevelRenderer getCustomRenderer()
	{
		// Calls the supplier on every request; the supplier decides whether one instance is
		// reused.
		return renderer.get();
	}
}
