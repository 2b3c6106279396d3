// Stand-in for Lodestone's SimpleParticleOptions: how a particle picks its sprite.
package team.lodestar.lodestone.systems.particle;

public interface SimpleParticleOptions
{
	enum ParticleSpritePicker
	{
		RANDOM_SPRITE
	}
}
