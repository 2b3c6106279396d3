// Stand-in for Lodestone's LodestoneWorldParticleType, with the client factory that takes its sprites.
package team.lodestar.lodestone.systems.particle.world.type;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleType;

import team.lodestar.lodestone.systems.particle.world.options.WorldParticleOptions;

public class LodestoneWorldParticleType extends ParticleType<WorldParticleOptions>
{
	public LodestoneWorldParticleType()
	{
		super(false);
	}

	/**
	 * Creates no particle here; Lodestone's factory makes particles from these sprites.
	 */
	public static class Factory implements ParticleProvider<WorldParticleOptions>
	{
		public final SpriteSet sprites;

		public Factory(SpriteSet sprites)
		{
			this.sprites = sprites;
		}
	}
}
