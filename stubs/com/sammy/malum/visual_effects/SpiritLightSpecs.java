// Stand-in for Malum's SpiritLightSpecs: makes a builder the bloom of a spirit light, lasting the given time.
package com.sammy.malum.visual_effects;

import net.minecraft.world.level.Level;

import team.lodestar.lodestone.systems.particle.builder.WorldParticleBuilder;

public final class SpiritLightSpecs
{
	public static WorldParticleBuilder spiritBloom(Level level, WorldParticleBuilder builder, int lifetime)
	{
		return builder.setLifetime(lifetime);
	}
}
