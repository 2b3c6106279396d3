// Stand-in for Minecraft's ParticleOptions: what is needed to spawn one particle.
package net.minecraft.core.particles;

public interface ParticleOptions
{
	ParticleType<?> getType();
}
