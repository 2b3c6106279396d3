// Stand-in for Minecraft's ItemStack: an item, a count and its data components over the item's defaults.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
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
import net.neoforged.neoforge.client.event.AddAttributeTooltipsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack
{
	private static final Object REMOVED = new Object();
	public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> patch = new HashMap<>();

	public ItemStack(ItemLike item)
	{
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count)
	{
		this(item, count, Map.of());
	}

	// As the game does, each stack made with its components lets its item check them.
	private ItemStack(ItemLike item, int count, Map<DataComponentType<?>, Object> patch)
	{
		this.item = item == null ? null : item.asItem();
		this.count = count;
		this.patch.putAll(patch);
		if (this.item != null)
		{
			this.item.verifyComponentsAfterLoad(this);
		}
	}

	public Item getItem()
	{
		return isEmpty() ? Items.AIR : this.item;
	}

	public int getCount()
	{
		return isEmpty() ? 0 : this.count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public void grow(int amount)
	{
		setCount(this.count + amount);
	}

	public void shrink(int amount)
	{
		grow(-amount);
	}

	public void consume(int amount, LivingEntity entity)
	{
		if (!(entity instanceof Player player && player.hasInfiniteMaterials()))
		{
			shrink(amount);
		}
	}

	public ItemStack split(int amount)
	{
		ItemStack split = copyWithCount(Math.min(amount, this.count));
		shrink(split.getCount());
		return split;
	}

	public boolean isEmpty()
	{
		return this.item == null || this.item == Items.AIR || this.count <= 0;
	}

	public boolean is(Item item)
	{
		return getItem() == item;
	}

	public boolean is(TagKey<Item> tag)
	{
		return !isEmpty() && this.item.builtInRegistryHolder().is(tag);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type)
	{
		if (isEmpty())
		{
			return null;
		}
		Object value = this.patch.containsKey(type) ? this.patch.get(type) : this.item.components().get(type);
		return value == REMOVED ? null : (T) value;
	}

	public <T> T get(Supplier<? extends DataComponentType<? extends T>> type)
	{
		return get(type.get());
	}

	public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback)
	{
		T value = get(type);
		return value != null ? value : fallback;
	}

	public boolean has(DataComponentType<?> type)
	{
		return get(type) != null;
	}

	public boolean has(Supplier<? extends DataComponentType<?>> type)
	{
		return has(type.get());
	}

	@SuppressWarnings("unchecked")
	public <T> T set(DataComponentType<? super T> type, T value)
	{
		T old = (T) get(type);
		this.patch.put(type, value == null ? REMOVED : value);
		return old;
	}

	public <T> T set(Supplier<? extends DataComponentType<T>> type, T value)
	{
		return set(type.get(), value);
	}

	public <T> T remove(DataComponentType<? extends T> type)
	{
		T old = get(type);
		this.patch.put(type, REMOVED);
		return old;
	}

	public <T> T remove(Supplier<? extends DataComponentType<? extends T>> type)
	{
		return remove(type.get());
	}

	public ItemStack copy()
	{
		return copyWithCount(this.count);
	}

	public ItemStack copyWithCount(int count)
	{
		if (isEmpty())
		{
			return EMPTY;
		}
		return new ItemStack(this.item, count, this.patch);
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b)
	{
		// Only the patches are compared. A stack whose patch repeats its item's default value
		// therefore differs from one with no patch, whereas the game drops patch entries equal to
		// the default and compares full component maps.
		return a.getItem() == b.getItem() && (a.isEmpty() && b.isEmpty() || a.patch.equals(b.patch));
	}

	public static boolean matches(ItemStack a, ItemStack b)
	{
		return a == b || a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
	}

	public int getMaxStackSize()
	{
		return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
	}

	public int getDamageValue()
	{
		return getOrDefault(DataComponents.DAMAGE, 0);
	}

	public int getMaxDamage()
	{
		return getOrDefault(DataComponents.MAX_DAMAGE, 0);
	}

	public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot)
	{
		// Unlike the game, this also runs on the client and ignores enchantments and the
		// unbreakable component. For example, max damage 250, damage 249 and amount 1 give 250, so
		// the stack shrinks by one.
		if (getMaxDamage() <= 0 || entity instanceof Player player && player.hasInfiniteMaterials())
		{
			return;
		}
		int damage = getDamageValue() + amount;
		set(DataComponents.DAMAGE, damage);
		if (damage >= getMaxDamage())
		{
			shrink(1);
		}
	}

	public Rarity getRarity()
	{
		return getOrDefault(DataComponents.RARITY, Rarity.COMMON);
	}

	public String getDescriptionId()
	{
		return getItem().getDescriptionId(this);
	}

	public MutableComponent getHoverName()
	{
		// Unlike the game, a custom name component is ignored here and the rarity colour is
		// applied.
		return Component.translatable(getDescriptionId()).withStyle(getRarity().color());
	}

	public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag)
	{
		List<Component> lines = new ArrayList<>();
		// The game also adds lines for components, enchantments, attribute modifiers and advanced
		// details; here only the name, the item's hover text and what the two events add appear.
		lines.add(getHoverName());
		getItem().appendHoverText(this, context, lines, flag);
		NeoForge.EVENT_BUS.post(new AddAttributeTooltipsEvent(this, lines::add));
		return NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag, context)).getToolTip();
	}

	public Optional<TooltipComponent> getTooltipImage()
	{
		return getItem().getTooltipImage(this);
	}

	public FoodProperties getFoodProperties(LivingEntity entity)
	{
		return getItem().getFoodProperties(this, entity);
	}

	public ItemAttributeModifiers getAttributeModifiers()
	{
		ItemAttributeModifiers modifiers = get(DataComponents.ATTRIBUTE_MODIFIERS);
		return modifiers != null ? modifiers : isEmpty() ? ItemAttributeModifiers.EMPTY : getItem().getDefaultAttributeModifiers(this);
	}

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand)
	{
		return getItem().use(level, player, hand);
	}

	public ItemStack finishUsingItem(Level level, LivingEntity entity)
	{
		return getItem().finishUsingItem(this, level, entity);
	}

	public void releaseUsing(Level level, LivingEntity entity, int timeLeft)
	{
		getItem().releaseUsing(this, level, entity, timeLeft);
	}

	public int getUseDuration(LivingEntity entity)
	{
		return getItem().getUseDuration(this, entity);
	}

	public UseAnim getUseAnimation()
	{
		return getItem().getUseAnimation(this);
	}

	public boolean hurtEnemy(LivingEntity target, LivingEntity attacker)
	{
		return !isEmpty() && getItem().hurtEnemy(this, target, attacker);
	}

	public void postHurtEnemy(LivingEntity target, LivingEntity attacker)
	{
		getItem().postHurtEnemy(this, target, attacker);
	}

	public boolean overrideStackedOnOther(Slot slot, ClickAction action, Player player)
	{
		return getItem().overrideStackedOnOther(this, slot, action, player);
	}

	public boolean overrideOtherStackedOnMe(ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access)
	{
		return getItem().overrideOtherStackedOnMe(this, other, slot, action, player, access);
	}

	@Override
	public String toString()
	{
		return getCount() + " " + getItem();
	}
}
