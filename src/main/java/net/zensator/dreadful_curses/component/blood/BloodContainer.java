/*
 * An immutable amount of blood of a single tier, stored on item stacks as a data component, with
 * codecs for saving and for network sync. `insert` and `extract` return a new record, or the same
 * instance when nothing changes, and `extract` returns null once empty. The static helpers read a
 * stack's capacity and container components, apply those methods, then write or remove the
 * component and return how much moved.
 */
package net.zensator.dreadful_curses.component.blood;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.zensator.dreadful_curses.DreadfulComponents;

public record BloodContainer(Holder<BloodTier> tier, int amount)
{
	public static final Codec<BloodContainer> CODEC = RecordCodecBuilder.create(instance -> instance
			.group(
					BloodTier.CODEC.fieldOf("tier").forGetter(BloodContainer::tier),
					Codec.INT.fieldOf("amount").forGetter(BloodContainer::amount)
			)
			.apply(instance, BloodContainer::new)
	);
	
	public static final StreamCodec<RegistryFriendlyByteBuf, BloodContainer> STREAM_CODEC = StreamCodec.composite(
			BloodTier.STREAM_CODEC, BloodContainer::tier,
			ByteBufCodecs.INT, BloodContainer::amount,
			BloodContainer::new
	);
	
	public BloodContainer insert(int amount)
	{
		int newAmount = this.amount + amount;
		// Returning the same instance when the amount is 0 lets callers detect that nothing
		// changed with `==`. No capacity limit is applied here; `tryInsert` clamps first.
		if (newAmount == this.amount)
		{
			return this;
		}
		return new BloodContainer(this.tier, newAmount);
	}
	
	public BloodContainer extract(int amount)
	{
		// Clamped at zero; for example, extracting 8 from 5 gives 0, which returns null.
		int newAmount = Math.max(this.amount - amount, 0);
		if (newAmount == this.amount)
		{
			return this;
		}
		if (newAmount == 0)
		{
			// Null signals an emptied container, so no record with amount zero is produced here.
			return null;
		}
		return new BloodContainer(this.tier, newAmount);
	}
	
	/**
	 * An explicit `BLOOD_TIER` component takes priority over the container's tier. The result is
	 * null when the stack has neither.
	 */
	public static Holder<BloodTier> getTierOf(ItemStack stack)
	{
		Holder<BloodTier> tier = stack.get(DreadfulComponents.BLOOD_TIER);
		if (tier != null)
		{
			return tier;
		}
		BloodContainer container = stack.get(DreadfulComponents.BLOOD_CONTAINER);
		if (container == null)
		{
			return null;
		}
		return container.tier();
	}
	
	public static int tryInsert(ItemStack stack, Holder<BloodTier> tier, int amount)
	{
		// Stacks without a capacity component accept nothing.
		if (!stack.has(DreadfulComponents.BLOOD_CONTAINER_CAPACITY))
		{
			return 0;
		}
		int capacity  = stack.get(DreadfulComponents.BLOOD_CONTAINER_CAPACITY);
		int maxInsert = Math.min(amount, capacity);
		
		BloodContainer container = stack.get(DreadfulComponents.BLOOD_CONTAINER);
		if (container == null)
		{
			// An empty stack takes up to its capacity in any tier; for example, inserting 150 with
			// capacity 100 stores 100 and returns 100.
			stack.set(DreadfulComponents.BLOOD_CONTAINER, new BloodContainer(tier, maxInsert));
			return maxInsert;
		}
		// Blood of a different tier is refused, so one stack never mixes tiers.
		if (!container.tier().is(tier.getKey()))
		{
			return 0;
		}
		
		// For example, with capacity 100, 70 stored and 50 offered: `insert` = min(50, 30) = 30,
		// giving 100. If the stack is already full, `insert` is 0, the same instance comes back,
		// and 0 is returned.
		int insert       = Math.min(maxInsert, capacity - container.amount());
		var newContainer = container.insert(insert);
		if (newContainer == container)
		{
			return 0;
		}
		
		stack.set(DreadfulComponents.BLOOD_CONTAINER, newContainer);
		return insert;
	}
	
	public static int tryExtract(ItemStack stack, int amount)
	{
		if (!stack.has(DreadfulComponents.BLOOD_CONTAINER_CAPACITY))
		{
			return 0;
		}
		
		BloodContainer container = stack.get(DreadfulComponents.BLOOD_CONTAINER);
		if (container == null)
		{
			return 0;
		}
		
		// Clamped to the stored amount; for example, asking for 50 with 20 stored extracts 20,
		// which empties the container.
		int extract          = Math.min(amount, container.amount());
		var newContainer = container.extract(extract);
		if (newContainer == container)
		{
			return 0;
		}
		
		// An emptied container is removed from the stack rather than stored with amount zero.
		if (newContainer == null || newContainer.amount() == 0)
		{
			stack.remove(DreadfulComponents.BLOOD_CONTAINER);
			return extract;
		}
		
		stack.set(DreadfulComponents.BLOOD_CONTAINER, newContainer);
		return extract;
	}
}
