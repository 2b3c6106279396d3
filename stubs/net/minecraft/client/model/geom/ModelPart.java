// Stand-in for Minecraft's ModelPart: a part of an entity model with its pivot, rotation and named children.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import org.joml.Quaternionf;

public final class ModelPart
{
	public float x, y, z, xRot, yRot, zRot;
	private final Map<String, ModelPart> children;

	public ModelPart(Map<String, ModelPart> children)
	{
		this.children = children;
	}

	public ModelPart getChild(String name)
	{
		return this.children.get(name);
	}

	public void translateAndRotate(PoseStack pose)
	{
		pose.translate(this.x / 16.0F, this.y / 16.0F, this.z / 16.0F);
		pose.mulPose(new Quaternionf().rotationZYX(this.zRot, this.yRot, this.xRot));
	}
}
