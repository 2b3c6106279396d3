/*
 * Draws the mod's geasa and items the way Malum draws its own, but in colours the caller picks: the geas icon
 * in a primary and an optional secondary colour, and the screen particles of geas items, spirit shards and
 * void items, built with Lodestone's ScreenParticleBuilder like the mod's items build theirs.
 */
package net.zensator.dreadful_curses.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.sammy.malum.client.screen.codex.helper.CodexRenderHelper;

import java.awt.Color;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import team.lodestar.lodestone.registry.common.particle.LodestoneScreenParticleTypes;
import team.lodestar.lodestone.systems.easing.Easing;
import team.lodestar.lodestone.systems.particle.builder.ScreenParticleBuilder;
import team.lodestar.lodestone.systems.particle.data.GenericParticleData;
import team.lodestar.lodestone.systems.particle.data.color.ColorParticleData;
import team.lodestar.lodestone.systems.particle.data.spin.SpinParticleData;
import team.lodestar.lodestone.systems.particle.screen.ScreenParticleHolder;

public final class MalumlikeRenderHelper
{
	/**
	 * A null secondary colour draws the icon in the primary colour alone.
	 */
	public static void renderGeasIcon(ResourceLocation texture, PoseStack pose, Color primary, Color secondary, float x, float y)
	{
		CodexRenderHelper.renderGeasIcon(texture, pose, primary, secondary, x, y);
	}
	
	/**
	 * A slowly turning star behind the geas item, pulsing with the game time and fading from color to
	 * endColor.
	 */
	public static void spawnGeasItemScreenParticles(ScreenParticleHolder target, Level level, float partialTick, Color color, Color endColor)
	{
		float time = level.getGameTime() + partialTick;
		ScreenParticleBuilder.create(LodestoneScreenParticleTypes.STAR, target)
			.setTransparencyData(GenericParticleData.create(0.09f, 0f).setEasing(Easing.QUINTIC_IN).build())
			.setScaleData(GenericParticleData.create((float) (1.2f + Math.sin(time * 0.05f) * 0.125f), 0).build())
			.setColorData(ColorParticleData.create(color, endColor).setCoefficient(1.25f).build())
			.setSpinData(SpinParticleData.create(0f, 1.0f).setSpinOffset((0.025f * time) % 6.28f).setEasing(Easing.EXPO_IN_OUT).build())
			.setLifetime(7)
			.setRandomOffset(0.05f)
			.spawnOnStack(0, 0);
	}
	
	/**
	 * A short-lived wisp over the item, the glint of a spirit shard.
	 */
	public static void spawnSpiritShardScreenParticles(ScreenParticleHolder target, Color color, Color endColor)
	{
		ScreenParticleBuilder.create(LodestoneScreenParticleTypes.WISP, target)
			.setTransparencyData(GenericParticleData.create(0.11f, 0f).setEasing(Easing.QUINTIC_IN).build())
			.setScaleData(GenericParticleData.create(0.8f, 0).build())
			.setColorData(ColorParticleData.create(color, endColor).setCoefficient(1.5f).build())
			.setLifetime(6)
			.setRandomOffset(0.1f)
			.spawnOnStack(0, 0);
	}
	
	/**
	 * Two counter-turning stars, as the mod's blood items draw them, scaled and faded by intensity.
	 */
	public static void spawnVoidItemScreenParticles(ScreenParticleHolder target, Level level, float intensity, Color color, Color endColor, float partialTick)
	{
		float time = level.getGameTime() + partialTick;
		ScreenParticleBuilder.create(LodestoneScreenParticleTypes.STAR, target)
			.setTransparencyData(GenericParticleData.create(0.08f * intensity, 0f).setEasing(Easing.QUINTIC_IN).build())
			.setScaleData(GenericParticleData.create((float) (1.2f + Math.sin(time * 0.1f) * 0.125f) * intensity, 0).build())
			.setColorData(ColorParticleData.create(color, endColor).setCoefficient(1.25f).build())
			.setSpinData(SpinParticleData.create(0f, 1.0f).setSpinOffset((0.025f * time) % 6.28f).setEasing(Easing.EXPO_IN_OUT).build())
			.setLifetime(7)
			.setRandomOffset(0.05f)
			.spawnOnStack(0, 0)
			.setColorData(ColorParticleData.create(endColor, color).build())
			.setSpinData(SpinParticleData.create(0f, 1.0f).setSpinOffset(0.785f - (0.01f * time % 6.28f)).setEasing(Easing.EXPO_IN_OUT).build())
			.spawnOnStack(0, 0);
	}
}
