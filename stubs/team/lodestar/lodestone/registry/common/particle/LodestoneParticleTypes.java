// Stand-in for Lodestone's world particle types.
package team.lodestar.lodestone.registry.common.particle;

import team.lodestar.lodestone.systems.particle.world.type.LodestoneWorldParticleType;

public interface LodestoneParticleTypes
{
	LodestoneWorldParticleType WISP_PARTICLE = new LodestoneWorldParticleType();
}
