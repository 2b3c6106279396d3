// Stand-in for Minecraft's EntityDimensions: a width, a height and the eye height.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public record EntityDimensions(float width, float height, float eyeHeight, boolean fixed)
{
	public static EntityDimensions scalable(float width, float height)
	{
		return new EntityDimensions(width, height, height * 0.85F, false);
	}

	public EntityDimensions scale(float factor)
	{
		return this.fixed || factor == 1.0F ? this : new EntityDimensions(this.width * factor, this.height * factor, this.eyeHeight * factor, false);
	}

	public AABB makeBoundingBox(Vec3 position)
	{
		float half = this.width / 2.0F;
		return new AABB(position.x - half, position.y, position.z - half, position.x + half, position.y + this.height, position.z + half);
	}
}
