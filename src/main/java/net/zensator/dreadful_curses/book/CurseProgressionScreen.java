/*
 * A Malum codex progression screen for the curse book, with a red outline, its own background and
 * its own frame. SCREEN holds the factory and transition sound used to open it. setupEntries fills
 * the screen from CursedBookPages. render draws layers back to front: screen background, widgets,
 * book background, clipped entry objects, transition fade, frame texture, then late objects and
 * late rendering.
 */
package net.zensator.dreadful_curses.book;

import com.mojang.blaze3d.vertex.PoseStack;
import com.sammy.malum.client.screen.codex.helper.CodexRenderHelper;
import com.sammy.malum.client.screen.codex.pages.BookPage;
import com.sammy.malum.client.screen.codex.screens.progression.AbstractProgressionCodexScreen;
import com.sammy.malum.client.screen.codex.screens.progression.ProgressionScreenHolder;
import com.sammy.malum.registry.common.MalumSoundEvents;

import java.awt.Color;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.zensator.dreadful_curses.DreadfulCurses;

import org.lwjgl.opengl.GL11;

public final class CurseProgressionScreen extends AbstractProgressionCodexScreen
{
	private static final ResourceLocation FRAME_TEXTURE = DreadfulCurses.id("textures/gui/book/cursed_frame.png");

	public static final ProgressionScreenHolder<CurseProgressionScreen> SCREEN = new ProgressionScreenHolder<>(
		CurseProgressionScreen::new,
		MalumSoundEvents.ARCANA_TRANSITION_EVIL
	);

	private CurseProgressionScreen()
	{
		super(MalumSoundEvents.ARCANA_SWEETENER_EVIL, 1024, 768);
	}

	@Override
	public void setupEntries()
	{
		// The static void-theme flag is switched on only while these entries are built and
		// switched off afterwards, so pages built for other codex screens keep their normal look.
		BookPage.isVoidThemed = true;
		CursedBookPages.values().forEach((entry) -> entry.build(this));
		BookPage.isVoidThemed = false;
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
	{
		renderBackground(graphics, mouseX, mouseY, partialTicks);

		for (Renderable renderable : this.renderables)
		{
			renderable.render(graphics, mouseX, mouseY, partialTicks);
		}

		int       guiLeft = this.getGuiLeft();
		int       guiTop  = this.getGuiTop();
		PoseStack stack   = graphics.pose();

		// The book background is drawn after the widgets but before the entry objects, so entries
		// appear on top of it.
		renderBackground(stack);

		// Clip entries to the book area
		GL11.glEnable(GL11.GL_SCISSOR_TEST);
		constrictEntryRendering();

		// Interpolating between the old and current offsets smooths panning between ticks; with
		// old 10, current 20 and a partial tick of 0.5, the offset is 15.
		float timerAddition = minecraft.getTimer().getGameTimeDeltaPartialTick(true);
		float xOffset       = Mth.lerp(timerAddition, this.oldObjectXOffset, this.objectXOffset);
		float yOffset       = Mth.lerp(timerAddition, this.oldObjectYOffset, this.objectYOffset);
		float objectsX      = guiLeft + 172 + xOffset;
		float objectsY      = guiTop + 109 + yOffset;
		this.progressionObjects.renderObjects(this, graphics, objectsX, objectsY, mouseX, mouseY, partialTicks);

		// Clipping is turned off before the fade and frame, so those can draw over the whole
		// screen.
		GL11.glDisable(GL11.GL_SCISSOR_TEST);

		if (voidFadeoutTimer > 0)
		{
			CodexRenderHelper.renderTransitionFade(this, stack);
		}

		renderFade(stack);
		// The frame is drawn after the entries, so it covers any entry parts near the book's
		// edges.
		CodexRenderHelper.renderTexture(FRAME_TEXTURE, stack, guiLeft, guiTop, 400, 0, 0, 378, 250);
		this.progressionObjects.renderObjectsLate(this, graphics, mouseX, mouseY, partialTicks);
		doLateRendering();
	}

	@Override
	public void renderBackground(PoseStack pose)
	{
		renderBackground(pose, DreadfulCurses.id("textures/gui/book/cursed_background.png"), 0.2F, 0.2F);
	}

	@Override
	public Color getOutlineColor()
	{
		// Pure red, used as the outline color for this screen.
		return new Color(0xFF, 0, 0);
	}
}
