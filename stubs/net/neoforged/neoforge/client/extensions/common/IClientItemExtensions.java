// Stand-in for NeoForge's IClientItemExtensions: an item's client hooks (custom renderer, arm pose), by item.
package net.neoforged.neoforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions
{
	Map<Item, IClientItemExtensions> ITEMS = new HashMap<>();
	IClientItemExtensions DEFAULT = new IClientItemExtensions()
	{
	};

	static IClientItemExtensions of(ItemStack stack)
	{
		return ITEMS.getOrDefault(stack.getItem(), DEFAULT);
	}

	default BlockEntityWithoutLevelRenderer getCustomRenderer()
	{
		// This builds a new renderer on each call, while NeoForge returns the item renderer's
		// single shared one.
		return new BlockEntityWithoutLevelRenderer();
	}

	default HumanoidModel.ArmPose getArmPose(LivingEntity entity, InteractionHand hand, ItemStack stack)
	{
		return null;
	}
}
