/*
 * Draws a bat's held items on its model as an extra render layer. Unless
 * EntityTransformationRenderer.isFake accepts the entity, nothing is drawn. Otherwise each hand
 * method walks the parent model's parts to an anchor, offsets from it, and calls renderItem to
 * pick and draw that hand's stack, with every push matched by a pop.
 */
package net.zensator.dreadful_curses.client.model.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.zensator.dreadful_curses.client.transform.EntityTransformationRenderer;

public final class BatItemInHandLayer<T extends Bat, M extends HierarchicalModel<T>> extends RenderLayer<T, M>
{
	private final ItemInHandRenderer itemInHandRenderer;
	
	public BatItemInHandLayer(RenderLayerParent<T, M> renderer, ItemInHandRenderer itemInHandRenderer)
	{
		super(renderer);
		this.itemInHandRenderer = itemInHandRenderer;
	}
	
	@Override
	public void render(PoseStack pose, MultiBufferSource buffer, int packedLight,
					   T entity,
					   float limbSwing, float limbSwingAmount,
					   float partialTicks, float ageInTicks,
					   float netHeadYaw, float headPitch)
	{
		// Returns before any pose push, so rejected entities leave the stack untouched.
		if (!EntityTransformationRenderer.isFake(entity))
		{
			return;
		}
		
		renderRightHand(pose, buffer, packedLight, entity);
		renderLeftHand(pose, buffer, packedLight, entity);
	}
	
	private void renderRightHand(PoseStack pose, MultiBufferSource buffer, int packedLight, T entity)
	{
		final ModelPart root = this.getParentModel().root();
		final ModelPart head = root.getChild("head");
		
		pose.pushPose();
		
		// Parts are applied parent first, since a child's pivot is relative to its parent; the
		// right hand hangs from the head.
		root.translateAndRotate(pose);
		head.translateAndRotate(pose);
		
		// Moves one model pixel (1/16 block) toward negative z.
		pose.translate(0.0F, 0.0F, -0.0625F);
		
		this.renderItem(pose, buffer, packedLight, entity, false);
		
		pose.popPose();
	}
	
	private void renderLeftHand(PoseStack pose, MultiBufferSource buffer, int packedLight, T entity)
	{
		final ModelPart root = this.getParentModel().root();
		final ModelPart body = root.getChild("body");
		final ModelPart feet = body.getChild("feet");
		
		pose.pushPose();
		
		// The left hand hangs from the feet, reached through root, body, then feet.
		root.translateAndRotate(pose);
		body.translateAndRotate(pose);
		feet.translateAndRotate(pose);
		
		pose.translate(0.0F, 0.125F, 0.0F);
		
		this.renderItem(pose, buffer, packedLight, entity, true);
		
		pose.popPose();
	}
	
	private void renderItem(PoseStack pose, MultiBufferSource buffer, int packedLight,
							T entity,
							boolean leftHand)
	{
		// Maps main and off hand to sides: with main arm RIGHT the main-hand stack is drawn on the
		// right; with LEFT it moves to the left anchor and the offhand stack goes to the right.
		final boolean rightHanded = entity.getMainArm() == HumanoidArm.RIGHT;
		
		final ItemStack leftHandStack  = rightHanded ? entity.getOffhandItem() : entity.getMainHandItem();
		final ItemStack rightHandStack = rightHanded ? entity.getMainHandItem() : entity.getOffhandItem();
		
		final ItemStack itemStack = leftHand ? leftHandStack : rightHandStack;
		
		final ItemDisplayContext transformType = leftHand ?
			ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
		
		// Empty hands draw nothing; returning before pushPose keeps pushes and pops paired.
		if (itemStack.isEmpty())
		{
			return;
		}
		
		pose.pushPose();
		
		// Halves the item and rotates it 90 degrees about X, then 180 about Z, on top of the
		// anchor transform.
		pose.scale(0.5F, 0.5F, 0.5F);
		pose.mulPose(Axis.XP.rotationDegrees(90.0F));
		pose.mulPose(Axis.ZP.rotationDegrees(180.0F));
		
		this.itemInHandRenderer.renderItem(entity, itemStack, transformType, leftHand,
			pose, buffer, packedLight);
		
		pose.popPose();
	}
}
