// Stand-in for Mojang's Axis: rotations about the positive X, Y and Z axes (JOML).
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis
{
	Axis XP = angle -> new Quaternionf().rotationX(angle);
	Axis YP = angle -> new Quaternionf().rotationY(angle);
	Axis ZP = angle -> new Quaternionf().rotationZ(angle);

	Quaternionf rotation(float radians);

	default Quaternionf rotationDegrees(float degrees)
	{
		return rotation((float) Math.toRadians(degrees));
	}
}
