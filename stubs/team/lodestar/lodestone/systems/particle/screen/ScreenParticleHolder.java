// Stand-in for Lodestone's ScreenParticleHolder: the screen particles spawned into it.
package team.lodestar.lodestone.systems.particle.screen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

import team.lodestar.lodestone.systems.particle.data.GenericParticleData;
import team.lodestar.lodestone.systems.particle.data.color.ColorParticleData;
import team.lodestar.lodestone.systems.particle.data.spin.SpinParticleData;

public class ScreenParticleHolder
{
	/**
	 * Records only; Lodestone keeps live particles per render type and ticks them.
	 */
	public final List<Particle> particles = new ArrayList<>();

	public record Particle(ResourceLocation type, GenericParticleData transparency, GenericParticleData scale, ColorParticleData color,
		SpinParticleData spin, int lifetime, double randomOffset, double xOffset, double yOffset)
	{
	}
}
