// Stand-in for Minecraft's Item, with NeoForge's item extension hooks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbility;

public class Item implements ItemLike
{
	protected static final ResourceLocation BASE_ATTACK_DAMAGE_ID = ResourceLocation.withDefaultNamespace("base_attack_damage");
	protected static final ResourceLocation BASE_ATTACK_SPEED_ID = ResourceLocation.withDefaultNamespace("base_attack_speed");

	private final Map<DataComponentType<?>, Object> components;
	private final Item craftingRemainingItem;

	public Item(Properties properties)
	{
		this.components = Map.copyOf(properties.components);
		this.craftingRemainingItem = properties.craftingRemainingItem;
	}

	@Override
	public Item asItem()
	{
		return this;
	}

	public Holder<Item> builtInRegistryHolder()
	{
		return BuiltInRegistries.ITEM.wrapAsHolder(this);
	}

	public Map<DataComponentType<?>, Object> components()
	{
		return this.components;
	}

	public ItemStack getDefaultInstance()
	{
		return new ItemStack(this);
	}

	public String getDescriptionId()
	{
		return Util.makeDescriptionId("item", BuiltInRegistries.ITEM.getKey(this));
	}

	public String getDescriptionId(ItemStack stack)
	{
		return getDescriptionId();
	}

	public void verifyComponentsAfterLoad(ItemStack stack)
	{
	}

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand)
	{
		ItemStack stack = player.getItemInHand(hand);
		FoodProperties food = stack.getFoodProperties(player);
		// The game also lets a player with invulnerable abilities, as in creative, start eating
		// while full; here only canAlwaysEat or a food level under 20 starts it.
		if (food != null && (food.canAlwaysEat() || player.getFoodData().getFoodLevel() < 20))
		{
			player.startUsingItem(hand);
			return InteractionResultHolder.consume(stack);
		}
		return InteractionResultHolder.pass(stack);
	}

	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity)
	{
		FoodProperties food = stack.getFoodProperties(entity);
		if (food == null)
		{
			return stack;
		}
		ItemStack result = entity.eat(level, stack, food);
		if (food.usingConvertsTo().isPresent() && !(entity instanceof Player player && player.hasInfiniteMaterials()))
		{
			ItemStack converted = food.usingConvertsTo().get().copy();
			if (result.isEmpty())
			{
				return converted;
			}
			if (entity instanceof Player player && !player.getInventory().add(converted))
			{
				player.drop(converted, false);
			}
		}
		return result;
	}

	public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft)
	{
	}

	public int getUseDuration(ItemStack stack, LivingEntity entity)
	{
		FoodProperties food = stack.getFoodProperties(entity);
		return food != null ? food.eatDurationTicks() : 0;
	}

	public UseAnim getUseAnimation(ItemStack stack)
	{
		return stack.has(DataComponents.FOOD) ? UseAnim.EAT : UseAnim.NONE;
	}

	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag)
	{
	}

	public Optional<TooltipComponent> getTooltipImage(ItemStack stack)
	{
		return Optional.empty();
	}

	public boolean overrideStackedOnOther(ItemStack stack, Slot slot, ClickAction action, Player player)
	{
		return false;
	}

	public boolean overrideOtherStackedOnMe(ItemStack stack, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access)
	{
		return false;
	}

	public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker)
	{
		return false;
	}

	public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker)
	{
	}

	public boolean canAttackBlock(BlockState state, Level level, BlockPos pos, Player player)
	{
		return true;
	}

	public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack)
	{
		return ItemAttributeModifiers.EMPTY;
	}

	public boolean canPerformAction(ItemStack stack, ItemAbility ability)
	{
		return false;
	}

	public FoodProperties getFoodProperties(ItemStack stack, LivingEntity entity)
	{
		return stack.get(DataComponents.FOOD);
	}

	@Override
	public String toString()
	{
		return String.valueOf(BuiltInRegistries.ITEM.getKey(this));
	}

	public interface TooltipContext
	{
		TooltipContext EMPTY = () -> 20.0F;

		float tickRate();
	}

	public static class Properties
	{
		/**
		 * Only these two defaults are set here, while the game's common defaults also give lore,
		 * enchantments, repair cost and empty attribute modifiers, so those components read as
		 * null from a fresh stack here.
		 */
		private final Map<DataComponentType<?>, Object> components = new HashMap<>(Map.of(DataComponents.MAX_STACK_SIZE, 64, DataComponents.RARITY, Rarity.COMMON));
		private Item craftingRemainingItem;

		public <T> Properties component(DataComponentType<T> type, T value)
		{
			this.components.put(type, value);
			return this;
		}

		public <T> Properties component(Supplier<? extends DataComponentType<T>> type, T value)
		{
			return component(type.get(), value);
		}

		public Properties stacksTo(int size)
		{
			return component(DataComponents.MAX_STACK_SIZE, size);
		}

		public Properties durability(int durability)
		{
			component(DataComponents.MAX_DAMAGE, durability);
			component(DataComponents.DAMAGE, 0);
			return stacksTo(1);
		}

		public Properties rarity(Rarity rarity)
		{
			return component(DataComponents.RARITY, rarity);
		}

		public Properties food(FoodProperties food)
		{
			return component(DataComponents.FOOD, food);
		}

		public Properties craftRemainder(Item item)
		{
			this.craftingRemainingItem = item;
			return this;
		}
	}
}
