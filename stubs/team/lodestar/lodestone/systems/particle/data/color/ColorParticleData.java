// Stand-in for Lodestone's ColorParticleData and its builder: the colours of a particle over its life.
package team.lodestar.lodestone.systems.particle.data.color;

import java.awt.Color;

public class ColorParticleData
{
	public final Color[] colors;
	public float coefficient = 1;

	private ColorParticleData(Color[] colors)
	{
		this.colors = colors;
	}

	public static ColorParticleData create(Color... colors)
	{
		return new ColorParticleData(colors);
	}

	public ColorParticleData setCoefficient(float coefficient)
	{
		this.coefficient = coefficient;
		return this;
	}

	public ColorParticleData build()
	{
		return this;
	}
}
