// Stand-in for Lodestone's SpinParticleData: a particle's spin over its life.
package team.lodestar.lodestone.systems.particle.data.spin;

import team.lodestar.lodestone.systems.easing.Easing;

public record SpinParticleData(float start, float end, float spinOffset, Easing[] easing)
{
	public static SpinParticleDataBuilder create(float start, float end)
	{
		return new SpinParticleDataBuilder(start, end);
	}
}
