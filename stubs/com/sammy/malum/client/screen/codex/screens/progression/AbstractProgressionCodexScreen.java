// Stand-in for Malum's progression codex screen: a book of placed entries, which draws each entry's icon where it
// sits and keeps the entries for tests.
package com.sammy.malum.client.screen.codex.screens.progression;

import com.mojang.blaze3d.vertex.PoseStack;
import com.sammy.malum.client.screen.codex.PlacedBookEntryBuilder;
import com.sammy.malum.client.screen.codex.PlacedEntryAcceptor;
import com.sammy.malum.client.screen.codex.helper.CodexRenderHelper;

import java.awt.Color;
import java.util.ArrayList;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public abstract class AbstractProgressionCodexScreen extends Screen implements PlacedEntryAcceptor
{
	public final SoundEvent sweetenerSound;
	private final int bookWidth, bookHeight;
	public final ProgressionObjects progressionObjects = new ProgressionObjects();
	public float objectXOffset, objectYOffset, oldObjectXOffset, oldObjectYOffset;
	public int voidFadeoutTimer;

	protected AbstractProgressionCodexScreen(SoundEvent sweetenerSound, int bookWidth, int bookHeight)
	{
		super(Component.empty());
		this.sweetenerSound = sweetenerSound;
		this.bookWidth = bookWidth;
		this.bookHeight = bookHeight;
	}

	public abstract void setupEntries();

	public abstract Color getOutlineColor();

	public abstract void renderBackground(PoseStack pose);

	public void renderBackground(PoseStack pose, ResourceLocation texture, float xParallax, float yParallax)
	{
		CodexRenderHelper.renderTexture(texture, pose, getGuiLeft(), getGuiTop(), 0, 0, 0, this.bookWidth, this.bookHeight);
	}

	public int getGuiLeft()
	{
		return (this.width - this.bookWidth) / 2;
	}

	public int getGuiTop()
	{
		return (this.height - this.bookHeight) / 2;
	}

	public void constrictEntryRendering()
	{
	}

	public void renderFade(PoseStack pose)
	{
	}

	public void doLateRendering()
	{
	}

	@Override
	public void addEntry(String id, int x, int y, Consumer<PlacedBookEntryBuilder> builder)
	{
		PlacedBookEntryBuilder entry = new PlacedBookEntryBuilder(id, x, y);
		builder.accept(entry);
		this.progressionObjects.add(entry);
	}

	public static class ProgressionObjects extends ArrayList<PlacedBookEntryBuilder>
	{
		public void renderObjects(AbstractProgressionCodexScreen screen, GuiGraphics graphics, float x, float y, int mouseX, int mouseY, float partialTicks)
		{
			for (PlacedBookEntryBuilder entry : this)
			{
				graphics.renderItem(entry.widget.icon, (int) x + entry.x * 40, (int) y + entry.y * 40);
			}
		}

		public void renderObjectsLate(AbstractProgressionCodexScreen screen, GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
		{
		}
	}
}
