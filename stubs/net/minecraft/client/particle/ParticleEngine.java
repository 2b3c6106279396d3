// Stand-in for Minecraft's ParticleEngine: the particle providers by particle type, each made with its sprites.
package net.minecraft.client.particle;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleEngine
{
	public final Map<ResourceLocation, ParticleProvider<?>> providers = new HashMap<>();

	public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration)
	{
		ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
		// The sprite set here holds only the type id; Minecraft loads its sprites on resource
		// reload.
		this.providers.put(id, registration.create(new SpriteSet(id)));
	}

	@FunctionalInterface
	public interface SpriteParticleRegistration<T extends ParticleOptions>
	{
		ParticleProvider<T> create(SpriteSet sprites);
	}
}
