// Stand-in for Minecraft's Vec3: an immutable position or motion.
package net.minecraft.world.phys;

public class Vec3 implements net.minecraft.core.Position
{
	public static final Vec3 ZERO = new Vec3(0, 0, 0);

	public final double x;
	public final double y;
	public final double z;

	public Vec3(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double x()
	{
		return this.x;
	}

	public double y()
	{
		return this.y;
	}

	public double z()
	{
		return this.z;
	}

	public Vec3 add(double x, double y, double z)
	{
		return new Vec3(this.x + x, this.y + y, this.z + z);
	}

	public Vec3 add(Vec3 other)
	{
		return add(other.x, other.y, other.z);
	}

	public Vec3 subtract(Vec3 other)
	{
		return add(-other.x, -other.y, -other.z);
	}

	public Vec3 multiply(double x, double y, double z)
	{
		return new Vec3(this.x * x, this.y * y, this.z * z);
	}

	public Vec3 scale(double factor)
	{
		return multiply(factor, factor, factor);
	}

	public double length()
	{
		return Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
	}

	public Vec3 normalize()
	{
		double length = length();
		return length < 1.0E-4 ? ZERO : scale(1 / length);
	}

	public double distanceToSqr(Vec3 other)
	{
		double dx = other.x - this.x;
		double dy = other.y - this.y;
		double dz = other.z - this.z;
		return dx * dx + dy * dy + dz * dz;
	}

	@Override
	public boolean equals(Object other)
	{
		// Compares with ==, so 0.0 equals -0.0 and a NaN vector never equals itself, unlike
		// Minecraft, which compares each part with Double.compare.
		return other instanceof Vec3 vec && vec.x == this.x && vec.y == this.y && vec.z == this.z;
	}

	@Override
	public int hashCode()
	{
		return Double.hashCode(this.x) * 961 + Double.hashCode(this.y) * 31 + Double.hashCode(this.z);
	}

	@Override
	public String toString()
	{
		return "(" + this.x + ", " + this.y + ", " + this.z + ")";
	}
}
