// Stand-in for Minecraft's Projectile: an owned entity that flies (no physics here) and reacts to a hit.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity
{
	private Entity owner;

	protected Projectile(EntityType<? extends Projectile> type, Level level)
	{
		super(type, level);
	}

	public Entity getOwner()
	{
		return this.owner;
	}

	public void setOwner(Entity owner)
	{
		this.owner = owner;
	}

	public void shoot(double x, double y, double z, float velocity, float inaccuracy)
	{
		setDeltaMovement(new Vec3(x, y, z).normalize().scale(velocity));
	}

	// Called where the flight would end, on an entity or a block.
	public abstract void onHit(HitResult result);
}
