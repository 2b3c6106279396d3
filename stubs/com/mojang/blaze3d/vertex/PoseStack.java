// Stand-in for Mojang's PoseStack: a stack of transform matrices (JOML), real as in the game.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack
{
	private final Deque<Pose> poses = new ArrayDeque<>();

	public PoseStack()
	{
		this.poses.push(new Pose(new Matrix4f()));
	}

	public void pushPose()
	{
		this.poses.push(new Pose(new Matrix4f(last().pose())));
	}

	public void popPose()
	{
		this.poses.pop();
	}

	public Pose last()
	{
		return this.poses.peek();
	}

	public boolean clear()
	{
		return this.poses.size() == 1;
	}

	public void translate(float x, float y, float z)
	{
		last().pose().translate(x, y, z);
	}

	public void translate(double x, double y, double z)
	{
		translate((float) x, (float) y, (float) z);
	}

	public void scale(float x, float y, float z)
	{
		last().pose().scale(x, y, z);
	}

	public void mulPose(Quaternionf rotation)
	{
		// Only the pose matrix turns here; Mojang's PoseStack also rotates each pose's normal
		// matrix.
		last().pose().rotate(rotation);
	}

	public record Pose(Matrix4f pose)
	{
	}
}
