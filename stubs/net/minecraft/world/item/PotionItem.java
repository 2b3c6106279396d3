// Stand-in for Minecraft's PotionItem: drunk for its potion contents, leaving a glass bottle.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;

public class PotionItem extends Item
{
	public PotionItem(Properties properties)
	{
		super(properties);
	}

	@Override
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity)
	{
		if (!level.isClientSide())
		{
			for (MobEffectInstance effect : stack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).getAllEffects())
			{
				// Unlike the game, instant effects are added like lasting ones instead of being
				// applied at once, and no stat, trigger or game event follows.
				entity.addEffect(new MobEffectInstance(effect));
			}
		}
		level.playSound(null, entity.getX(), entity.getY(), entity.getZ(), SoundEvents.GENERIC_DRINK, entity.getSoundSource(), 1.0F, 1.0F);
		stack.consume(1, entity);
		if (stack.isEmpty())
		{
			return new ItemStack(Items.GLASS_BOTTLE);
		}
		if (entity instanceof Player player && !player.hasInfiniteMaterials() && !player.getInventory().add(new ItemStack(Items.GLASS_BOTTLE)))
		{
			player.drop(new ItemStack(Items.GLASS_BOTTLE), false);
		}
		return stack;
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity)
	{
		return 32;
	}

	@Override
	public UseAnim getUseAnimation(ItemStack stack)
	{
		return UseAnim.DRINK;
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand)
	{
		player.startUsingItem(hand);
		return InteractionResultHolder.consume(player.getItemInHand(hand));
	}
}
