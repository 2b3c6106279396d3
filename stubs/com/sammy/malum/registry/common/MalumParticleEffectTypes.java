// Stand-in for Malum's MalumParticleEffectTypes: networked particle effects; spawning one records it, with what
// it was given, in the level's particles.
package com.sammy.malum.registry.common;

import com.sammy.malum.core.systems.spirit.type.SpiritLike;

import java.awt.Color;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public interface MalumParticleEffectTypes
{
	EffectType SCYTHE_SLASH = new EffectType("scythe_slash");
	EffectType WIND_TRAIL = new EffectType("wind_trail");

	record EffectType(String name)
	{
		public Effect createEffect()
		{
			return new Effect(this);
		}

		public Effect createEffect(Entity origin)
		{
			return new Effect(this).originatesFrom(origin);
		}
	}

	final class Effect
	{
		public final EffectType type;
		public Entity origin, target;
		public SpiritLike[] spirits;
		public Color color;
		public Object customData;
		public float upwardOffset, forwardOffset, horizontalOffset;
		public boolean verticalSlashRotation;

		Effect(EffectType type)
		{
			this.type = type;
		}

		public Effect originatesFrom(Entity origin)
		{
			this.origin = origin;
			return this;
		}

		public Effect targets(Entity target)
		{
			this.target = target;
			return this;
		}

		public Effect color(SpiritLike[] spirits)
		{
			this.spirits = spirits;
			return this;
		}

		public Effect color(Color color)
		{
			this.color = color;
			return this;
		}

		public Effect customData(Object customData)
		{
			this.customData = customData;
			return this;
		}

		public Effect upwardOffset(float offset)
		{
			this.upwardOffset = offset;
			return this;
		}

		public Effect forwardOffset(float offset)
		{
			this.forwardOffset = offset;
			return this;
		}

		public Effect horizontalOffset(float offset)
		{
			this.horizontalOffset = offset;
			return this;
		}

		public Effect verticalSlashRotation()
		{
			this.verticalSlashRotation = true;
			return this;
		}

		public void spawn(ServerLevel level)
		{
			// Spawning only records the effect in the level's particles here, while Malum sends
			// networked effects to clients to draw.
			level.addParticle(this);
		}
	}
}
