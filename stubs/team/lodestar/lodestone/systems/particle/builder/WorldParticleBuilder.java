// Stand-in for Lodestone's WorldParticleBuilder: the settings of a world particle; spawning records it, where it
// was spawned, in the level's particles.
package team.lodestar.lodestone.systems.particle.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import team.lodestar.lodestone.systems.particle.SimpleParticleOptions;
import team.lodestar.lodestone.systems.particle.data.GenericParticleData;
import team.lodestar.lodestone.systems.particle.data.color.ColorParticleData;
import team.lodestar.lodestone.systems.particle.render_types.LodestoneWorldParticleRenderType;
import team.lodestar.lodestone.systems.particle.world.LodestoneWorldParticle;
import team.lodestar.lodestone.systems.particle.world.options.WorldParticleOptions;

public class WorldParticleBuilder
{
	public final WorldParticleOptions options;
	public ColorParticleData colorData;
	public GenericParticleData scaleData, transparencyData;
	public int lifetime = 20;
	public float friction = 0.98F;
	public boolean noClip;
	public LodestoneWorldParticleRenderType renderType;
	public SimpleParticleOptions.ParticleSpritePicker spritePicker;
	public Vec3 motion = Vec3.ZERO;
	public final List<Consumer<LodestoneWorldParticle>> tickActors = new ArrayList<>();

	private WorldParticleBuilder(WorldParticleOptions options)
	{
		this.options = options;
	}

	public static WorldParticleBuilder create(WorldParticleOptions options)
	{
		return new WorldParticleBuilder(options);
	}

	public WorldParticleBuilder setColorData(ColorParticleData colorData)
	{
		this.colorData = colorData;
		return this;
	}

	public WorldParticleBuilder setScaleData(GenericParticleData scaleData)
	{
		this.scaleData = scaleData;
		return this;
	}

	public WorldParticleBuilder modifyScaleData(UnaryOperator<GenericParticleData> modifier)
	{
		this.scaleData = modifier.apply(this.scaleData);
		return this;
	}

	public WorldParticleBuilder setTransparencyData(GenericParticleData transparencyData)
	{
		this.transparencyData = transparencyData;
		return this;
	}

	public WorldParticleBuilder setLifetime(int lifetime)
	{
		this.lifetime = lifetime;
		return this;
	}

	public WorldParticleBuilder multiplyLifetime(float multiplier)
	{
		this.lifetime = (int) (this.lifetime * multiplier);
		return this;
	}

	public WorldParticleBuilder setFriction(float friction)
	{
		this.friction = friction;
		return this;
	}

	public WorldParticleBuilder multiplyFriction(float multiplier)
	{
		this.friction *= multiplier;
		return this;
	}

	public WorldParticleBuilder enableNoClip()
	{
		this.noClip = true;
		return this;
	}

	public WorldParticleBuilder setRenderType(LodestoneWorldParticleRenderType renderType)
	{
		this.renderType = renderType;
		return this;
	}

	public WorldParticleBuilder setSpritePicker(SimpleParticleOptions.ParticleSpritePicker spritePicker)
	{
		this.spritePicker = spritePicker;
		return this;
	}

	public WorldParticleBuilder setMotion(Vec3 motion)
	{
		this.motion = motion;
		return this;
	}

	public WorldParticleBuilder addTickActor(Consumer<LodestoneWorldParticle> actor)
	{
		this.tickActors.add(actor);
		return this;
	}

	public void spawn(Level level, double x, double y, double z)
	{
		// Keeps the builder itself rather than a copy of its settings, so later changes show in
		// this record, and its tick actors are never run, unlike Lodestone, which runs them on
		// every tick of a live particle.
		level.addParticle(new Spawned(this, new Vec3(x, y, z)));
	}

	public record Spawned(WorldParticleBuilder builder, Vec3 position)
	{
	}
}
