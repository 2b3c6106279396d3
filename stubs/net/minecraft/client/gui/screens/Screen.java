// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;

public abstract class Screen implements Renderable
{
	protected final Component title;
	protected final List<Renderable> renderables = new ArrayList<>();
	protected Minecraft minecraft;
	public int width;
	public int height;

	protected Screen(Component title)
	{
		this.title = title;
	}

	public final void init(Minecraft minecraft, int width, int height)
	{
		this.minecraft = minecraft;
		this.width = width;
		this.height = height;
		init();
	}

	protected void init()
	{
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
	{
		this.renderables.forEach(renderable -> renderable.render(graphics, mouseX, mouseY, partialTick));
	}

	/**
	 * Draws nothing in this stub, unlike Minecraft, whose Screen fills the background behind its
	 * widgets.
	 */
	public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
	{
	}

	public void tick()
	{
	}

	public void removed()
	{
	}

	public void onClose()
	{
		this.minecraft.setScreen(null);
	}
}
