// Stand-in for Minecraft's BlockPos: integer block coordinates.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

public record BlockPos(int x, int y, int z)
{
	public static BlockPos containing(double x, double y, double z)
	{
		return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z));
	}

	public static BlockPos containing(Vec3 position)
	{
		return containing(position.x, position.y, position.z);
	}

	public static Iterable<BlockPos> randomInCube(RandomSource random, int count, BlockPos center, int radius)
	{
		// This draws every position at once into a list of separate objects, whereas the game
		// draws lazily during iteration and reuses one mutable position.
		List<BlockPos> positions = new ArrayList<>();
		for (int i = 0; i < count; i++)
		{
			positions.add(center.offset(random.nextInt(2 * radius + 1) - radius, random.nextInt(2 * radius + 1) - radius, random.nextInt(2 * radius + 1) - radius));
		}
		return positions;
	}

	public int getX()
	{
		return this.x;
	}

	public int getY()
	{
		return this.y;
	}

	public int getZ()
	{
		return this.z;
	}

	public BlockPos offset(int dx, int dy, int dz)
	{
		return new BlockPos(this.x + dx, this.y + dy, this.z + dz);
	}

	public BlockPos above(int distance)
	{
		return offset(0, distance, 0);
	}

	public BlockPos above()
	{
		return above(1);
	}

	public Vec3 getBottomCenter()
	{
		return new Vec3(this.x + 0.5, this.y, this.z + 0.5);
	}

	public Vec3 getCenter()
	{
		return new Vec3(this.x + 0.5, this.y + 0.5, this.z + 0.5);
	}
}
