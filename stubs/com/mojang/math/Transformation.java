// Stand-in for Mojang's Transformation: an affine transform as a JOML matrix.
package com.mojang.math;

import org.joml.Matrix4f;

public record Transformation(Matrix4f matrix)
{
	private static final Transformation IDENTITY = new Transformation(new Matrix4f());

	public static Transformation identity()
	{
		return IDENTITY;
	}

	public boolean isIdentity()
	{
		return equals(IDENTITY);
	}

	public Transformation compose(Transformation other)
	{
		return new Transformation(new Matrix4f(this.matrix).mul(other.matrix));
	}
}
