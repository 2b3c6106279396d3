// Stand-in for Minecraft's ClientTooltipComponent: one tooltip row, made from tooltip data by the registered factories.
package net.minecraft.client.gui.screens.inventory.tooltip;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

import org.joml.Matrix4f;

public interface ClientTooltipComponent
{
	Map<Class<?>, Function<TooltipComponent, ClientTooltipComponent>> FACTORIES = new HashMap<>();

	/**
	 * Finds a factory by the data's exact class only, so built-in kinds such as Minecraft's bundle
	 * tooltip fail here unless registered.
	 */
	static ClientTooltipComponent create(TooltipComponent data)
	{
		Function<TooltipComponent, ClientTooltipComponent> factory = FACTORIES.get(data.getClass());
		if (factory == null)
		{
			throw new IllegalArgumentException("Unknown TooltipComponent " + data);
		}
		return factory.apply(data);
	}

	int getHeight();

	int getWidth(Font font);

	default void renderText(Font font, int x, int y, Matrix4f matrix, MultiBufferSource.BufferSource buffer)
	{
	}

	default void renderImage(Font font, int x, int y, GuiGraphics graphics)
	{
	}
}
