// Stand-in for Lodestone's ParticleEffectSpawner: a particle and its bloom, spawned together at one place.
package team.lodestar.lodestone.systems.particle;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import team.lodestar.lodestone.systems.particle.builder.WorldParticleBuilder;

public class ParticleEffectSpawner
{
	private final Level level;
	private final Vec3 position;
	private final WorldParticleBuilder builder, bloomBuilder;

	public ParticleEffectSpawner(Level level, Vec3 position, WorldParticleBuilder builder, WorldParticleBuilder bloomBuilder)
	{
		this.level = level;
		this.position = position;
		this.builder = builder;
		this.bloomBuilder = bloomBuilder;
	}

	public WorldParticleBuilder getBuilder()
	{
		return this.builder;
	}

	public WorldParticleBuilder getBloomBuilder()
	{
		return this.bloomBuilder;
	}

	public void spawnParticles()
	{
		this.builder.spawn(this.level, this.position.x, this.position.y, this.position.z);
		this.bloomBuilder.spawn(this.level, this.position.x, this.position.y, this.position.z);
	}
}
