// Stand-in for Minecraft's ThrowablePotionItem: thrown by hand or by a dispenser as a potion carrying the stack.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;

public class ThrowablePotionItem extends PotionItem implements ProjectileItem
{
	public ThrowablePotionItem(Properties properties)
	{
		super(properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand)
	{
		ItemStack stack = player.getItemInHand(hand);
		level.playSound(null, player.getX(), player.getY(), player.getZ(), is(Items.LINGERING_POTION) ? SoundEvents.LINGERING_POTION_THROW : SoundEvents.SPLASH_POTION_THROW, player.getSoundSource(), 0.5F, 0.4F);
		if (!level.isClientSide())
		{
			ThrownPotion potion = new ThrownPotion(EntityType.POTION, level);
			potion.setPos(player.getEyePosition());
			potion.setItem(stack);
			potion.setOwner(player);
			// Unlike the game, the potion flies straight along the look vector with no upward tilt
			// and no added thrower motion, and the throw sound uses a fixed pitch instead of a
			// random one.
			potion.shoot(player.getLookAngle().x, player.getLookAngle().y, player.getLookAngle().z, 0.5F, 1.0F);
			level.addFreshEntity(potion);
		}
		stack.consume(1, player);
		return InteractionResultHolder.success(stack);
	}

	private boolean is(Item item)
	{
		return this == item;
	}

	@Override
	public Projectile asProjectile(Level level, Position position, ItemStack stack, Direction direction)
	{
		ThrownPotion potion = new ThrownPotion(EntityType.POTION, level);
		potion.setPos(position.x(), position.y(), position.z());
		potion.setItem(stack);
		return potion;
	}
}
