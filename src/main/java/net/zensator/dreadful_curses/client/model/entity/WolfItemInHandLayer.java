/*
 * Draws a wolf's held items on its model as an extra render layer. Nothing is drawn unless
 * EntityTransformationRenderer.isFake accepts the entity. Otherwise each hand anchors to the
 * matching front leg, shifts by the same offset, and calls renderItem, which chooses that side's
 * stack and draws it inside its own push/pop pair.
 */
package net.zensator.dreadful_curses.client.model.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.WolfModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.zensator.dreadful_curses.client.transform.EntityTransformationRenderer;

public final class WolfItemInHandLayer<T extends Wolf, M extends WolfModel<T>> extends RenderLayer<T, M>
{
	private final ItemInHandRenderer itemInHandRenderer;
	
	public WolfItemInHandLayer(RenderLayerParent<T, M> renderer, ItemInHandRenderer itemInHandRenderer)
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
		// Checked first so rejected wolves never touch the pose stack.
		if (!EntityTransformationRenderer.isFake(entity))
		{
			return;
		}
		
		renderRightHand(pose, buffer, packedLight, entity);
		renderLeftHand(pose, buffer, packedLight, entity);
	}
	
	private void renderRightHand(PoseStack pose, MultiBufferSource buffer, int packedLight, T entity)
	{
		final ModelPart leg = this.getParentModel().rightFrontLeg;
		
		pose.pushPose();
		
		// Starts from the right front leg's pivot and rotation, so the item follows that leg's
		// animated pose.
		leg.translateAndRotate(pose);
		
		// Offsets 1/16 block in x, 7/16 in y and 1/16 toward negative z; the left hand reuses the
		// same values.
		pose.translate(0.0625F, 0.4375F, -0.0625F);
		
		this.renderItem(pose, buffer, packedLight, entity, false);
		
		pose.popPose();
	}
	
	private void renderLeftHand(PoseStack pose, MultiBufferSource buffer, int packedLight, T entity)
	{
		final ModelPart leg = this.getParentModel().leftFrontLeg;
		
		pose.pushPose();
		
		// Uses the left front leg with the identical offset, so any left/right difference comes
		// from the legs themselves.
		leg.translateAndRotate(pose);
		
		pose.translate(0.0625F, 0.4375F, -0.0625F);
		
		this.renderItem(pose, buffer, packedLight, entity, true);
		
		pose.popPose();
	}
	
	private void renderItem(PoseStack pose, MultiBufferSource buffer, int packedLight,
							T entity,
							boolean leftHand)
	{
		// A left-handed wolf swaps the stacks: its main-hand item goes to the left leg and its
		// offhand item to the right.
		final boolean rightHanded = entity.getMainArm() == HumanoidArm.RIGHT;
		
		final ItemStack leftHandStack  = rightHanded ? entity.getOffhandItem() : entity.getMainHandItem();
		final ItemStack rightHandStack = rightHanded ? entity.getMainHandItem() : entity.getOffhandItem();
		
		final ItemStack itemStack = leftHand ? leftHandStack : rightHandStack;
		
		final ItemDisplayContext transformType = leftHand ?
			ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
		
		// Returns before pushPose, so an empty hand leaves the stack balanced.
		if (itemStack.isEmpty())
		{
			return;
		}
		
		pose.pushPose();
		
		// Half-size item, turned 90 degrees about X then 180 about Z relative to the leg.
		pose.scale(0.5F, 0.5F, 0.5F);
		pose.mulPose(Axis.XP.rotationDegrees(90.0F));
		pose.mulPose(Axis.ZP.rotationDegrees(180.0F));
		
		this.itemInHandRenderer.renderItem(entity, itemStack, transformType, leftHand,
			pose, buffer, packedLight);
		
		pose.popPose();
	}
}
