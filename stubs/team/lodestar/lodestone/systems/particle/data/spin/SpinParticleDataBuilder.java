// Stand-in for Lodestone's SpinParticleDataBuilder: each build is a snapshot, so the builder can be reused.
package team.lodestar.lodestone.systems.particle.data.spin;

import team.lodestar.lodestone.systems.easing.Easing;

public class SpinParticleDataBuilder
{
	private final float start, end;
	private float spinOffset;
	private Easing[] easing = {};

	SpinParticleDataBuilder(float start, float end)
	{
		this.start = start;
		this.end = end;
	}

	public SpinParticleDataBuilder setSpinOffset(float spinOffset)
	{
		this.spinOffset = spinOffset;
		return this;
	}

	public SpinParticleDataBuilder setEasing(Easing... easing)
	{
		this.easing = easing;
		return this;
	}

	public SpinParticleData build()
	{
		return new SpinParticleData(this.start, this.end, this.spinOffset, this.easing);
	}
}
