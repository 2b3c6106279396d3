/*
 * Client hooks of the medallion. Its use animation is CUSTOM, so the game asks this extension for the arm
 * pose: the hand charging the medallion holds it up to the eye, and any other hand keeps the default pose.
 */
package net.zensator.dreadful_curses.client.item;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

public final class HuntsmansEyeClientItemExtension implements IClientItemExtensions
{
	@Override
	public HumanoidModel.ArmPose getArmPose(LivingEntity entity, InteractionHand hand, ItemStack stack)
	{
		// Null leaves the pose to the game, as for a medallion that is only held.
		return entity.isUsingItem() && entity.getUseItem() == stack ? HumanoidModel.ArmPose.SPYGLASS : null;
	}
}
