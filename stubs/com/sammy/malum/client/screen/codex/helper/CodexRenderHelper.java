// Stand-in for Malum's CodexRenderHelper: records each texture and geas icon it draws (texture, position, colours).
package com.sammy.malum.client.screen.codex.helper;

import com.mojang.blaze3d.vertex.PoseStack;
import com.sammy.malum.client.screen.codex.screens.progression.AbstractProgressionCodexScreen;
import com.sammy.malum.core.systems.geas.GeasEffectType;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public final class CodexRenderHelper
{
	public static final List<Drawn> DRAWN = new ArrayList<>();

	public record Drawn(ResourceLocation texture, float x, float y, Color primary, Color secondary)
	{
	}

	public static void renderTexture(ResourceLocation texture, PoseStack pose, int x, int y, int z, float u, float v, int width, int height)
	{
		DRAWN.add(new Drawn(texture, x, y, null, null));
	}

	// A geas icon is drawn in the colours of its first spirit, and of its second when it has one.
	public static void renderGeasIcon(ResourceLocation texture, PoseStack pose, GeasEffectType type, float x, float y)
	{
		renderGeasIcon(texture, pose, type.spirits.get(0).type().color(), type.spirits.size() > 1 ? type.spirits.get(1).type().color() : null, x, y);
	}

	public static void renderGeasIcon(ResourceLocation texture, PoseStack pose, Color primary, Color secondary, float x, float y)
	{
		DRAWN.add(new Drawn(texture, x, y, primary, secondary));
	}

	public static void renderTransitionFade(AbstractProgressionCodexScreen screen, PoseStack pose)
	{
	}
}
