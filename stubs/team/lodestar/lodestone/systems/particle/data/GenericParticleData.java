// Stand-in for Lodestone's GenericParticleData and its builder: the values of a particle property over its life.
package team.lodestar.lodestone.systems.particle.data;

import team.lodestar.lodestone.systems.easing.Easing;

public class GenericParticleData
{
	public final float[] values;
	public Easing[] easing = {};

	private GenericParticleData(float[] values)
	{
		this.values = values;
	}

	public static GenericParticleData create(float... values)
	{
		return new GenericParticleData(values);
	}

	public GenericParticleData setEasing(Easing... easing)
	{
		this.easing = easing;
		return this;
	}

	/**
	 * Lodestone's create returns a separate builder; here build returns the same object.
	 */
	public GenericParticleData build()
	{
		return this;
	}

	public GenericParticleData multiplyValue(float multiplier)
	{
		float[] values = this.values.clone();
		for (int i = 0; i < values.length; i++)
		{
			values[i] *= multiplier;
		}
		return create(values).setEasing(this.easing);
	}
}
