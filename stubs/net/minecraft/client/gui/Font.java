// Stand-in for Minecraft's Font: text width at 6 pixels a character, and records the text drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;

import org.joml.Matrix4f;

public class Font
{
	public final List<Component> drawn = new ArrayList<>();

	public int width(Component text)
	{
		return text.getString().length() * 6;
	}

	public int drawInBatch(Component text, float x, float y, int color, boolean shadow, Matrix4f matrix, MultiBufferSource buffer, DisplayMode mode, int backgroundColor, int packedLight)
	{
		this.drawn.add(text);
		return (int) x + width(text);
	}

	public enum DisplayMode
	{
		NORMAL
	}
}
