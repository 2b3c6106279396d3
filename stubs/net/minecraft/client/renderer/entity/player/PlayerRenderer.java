// Stand-in for Minecraft's PlayerRenderer: posts the pre-render event, poses the arms (items' client extensions first), draws.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.common.NeoForge;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, HumanoidModel<AbstractClientPlayer>>
{
	public PlayerRenderer()
	{
		super(new HumanoidModel<>());
	}

	@Override
	public void render(AbstractClientPlayer player, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light)
	{
		if (NeoForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this, partialTick, pose, buffers, light)).isCanceled())
		{
			return;
		}
		HumanoidModel.ArmPose mainPose = getArmPose(player, InteractionHand.MAIN_HAND);
		HumanoidModel.ArmPose offPose = getArmPose(player, InteractionHand.OFF_HAND);
		boolean rightHanded = player.getMainArm() == HumanoidArm.RIGHT;
		this.model.rightArmPose = rightHanded ? mainPose : offPose;
		this.model.leftArmPose = rightHanded ? offPose : mainPose;
		// No Post event follows here, unlike Minecraft, which posts RenderPlayerEvent.Post after
		// drawing.
		super.render(player, yaw, partialTick, pose, buffers, light);
	}

	private static HumanoidModel.ArmPose getArmPose(AbstractClientPlayer player, InteractionHand hand)
	{
		ItemStack stack = player.getItemInHand(hand);
		if (stack.isEmpty())
		{
			return HumanoidModel.ArmPose.EMPTY;
		}
		HumanoidModel.ArmPose pose = IClientItemExtensions.of(stack).getArmPose(player, hand, stack);
		// Any item without a client pose counts as ITEM, where Minecraft would first check use
		// animations such as bow or crossbow.
		return pose != null ? pose : HumanoidModel.ArmPose.ITEM;
	}
}
