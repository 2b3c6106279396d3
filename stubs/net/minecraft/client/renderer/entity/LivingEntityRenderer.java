// Stand-in for Minecraft's LivingEntityRenderer: draws a living entity's model and then its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M>
{
	protected final M model;
	public final List<RenderLayer<T, M>> layers = new ArrayList<>();

	protected LivingEntityRenderer(M model)
	{
		this.model = model;
	}

	@Override
	public M getModel()
	{
		return this.model;
	}

	public final boolean addLayer(RenderLayer<T, M> layer)
	{
		return this.layers.add(layer);
	}

	/**
	 * Only layers run, with raw walk, head and pitch values; Minecraft also draws the model and
	 * interpolates these by partial tick.
	 */
	@Override
	public void render(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light)
	{
		for (RenderLayer<T, M> layer : this.layers)
		{
			layer.render(pose, buffers, light, entity, entity.walkAnimation.position, entity.walkAnimation.speed, partialTick, entity.tickCount + partialTick, entity.yHeadRot - entity.yBodyRot, entity.getXRot());
		}
		super.render(entity, yaw, partialTick, pose, buffers, light);
	}
}
