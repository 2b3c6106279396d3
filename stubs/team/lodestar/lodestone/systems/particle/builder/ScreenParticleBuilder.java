// Stand-in for Lodestone's ScreenParticleBuilder: each spawn records a particle with the settings made so far.
package team.lodestar.lodestone.systems.particle.builder;

import net.minecraft.resources.ResourceLocation;

import team.lodestar.lodestone.systems.particle.data.GenericParticleData;
import team.lodestar.lodestone.systems.particle.data.color.ColorParticleData;
import team.lodestar.lodestone.systems.particle.data.spin.SpinParticleData;
import team.lodestar.lodestone.systems.particle.screen.ScreenParticleHolder;

public class ScreenParticleBuilder
{
	private final ResourceLocation type;
	private final ScreenParticleHolder target;
	private GenericParticleData transparency, scale;
	private ColorParticleData color;
	private SpinParticleData spin;
	private int lifetime = 20;
	private double randomOffset;

	private ScreenParticleBuilder(ResourceLocation type, ScreenParticleHolder target)
	{
		this.type = type;
		this.target = target;
	}

	public static ScreenParticleBuilder create(ResourceLocation type, ScreenParticleHolder target)
	{
		return new ScreenParticleBuilder(type, target);
	}

	public ScreenParticleBuilder setTransparencyData(GenericParticleData transparency)
	{
		this.transparency = transparency;
		return this;
	}

	public ScreenParticleBuilder setScaleData(GenericParticleData scale)
	{
		this.scale = scale;
		return this;
	}

	public ScreenParticleBuilder setColorData(ColorParticleData color)
	{
		this.color = color;
		return this;
	}

	public ScreenParticleBuilder setSpinData(SpinParticleData spin)
	{
		this.spin = spin;
		return this;
	}

	public ScreenParticleBuilder setLifetime(int lifetime)
	{
		this.lifetime = lifetime;
		return this;
	}

	public ScreenParticleBuilder setRandomOffset(double randomOffset)
	{
		this.randomOffset = randomOffset;
		return this;
	}

	public ScreenParticleBuilder spawnOnStack(double xOffset, double yOffset)
	{
		// Only records the raw offsets in the holder; Lodestone creates a live particle placed
		// relative to the rendered stack, and applies randomOffset, which here is only stored.
		this.target.particles.add(new ScreenParticleHolder.Particle(this.type, this.transparency, this.scale, this.color, this.spin, this.lifetime, this.randomOffset, xOffset, yOffset));
		return this;
	}
}
