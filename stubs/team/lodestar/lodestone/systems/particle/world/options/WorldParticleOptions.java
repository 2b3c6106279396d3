// Stand-in for Lodestone's WorldParticleOptions: the type of a world particle to spawn.
package team.lodestar.lodestone.systems.particle.world.options;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

public record WorldParticleOptions(ParticleType<?> type) implements ParticleOptions
{
	@Override
	public ParticleType<?> getType()
	{
		return this.type;
	}
}
