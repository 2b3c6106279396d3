/*
 * Registers three item data components on one register that init connects to the mod bus. Each one
 * is saved with its Codec and synced to clients with its StreamCodec.
 */
package net.zensator.dreadful_curses;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.zensator.dreadful_curses.component.blood.BloodContainer;
import net.zensator.dreadful_curses.component.blood.BloodTier;

public final class DreadfulComponents
{
	private static final DeferredRegister.DataComponents REGISTRY =
		DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, DreadfulCurses.ID);

	private static <D> DeferredHolder<DataComponentType<?>, DataComponentType<D>> register(
		String name,
		Codec<D> codec,
		StreamCodec<? super RegistryFriendlyByteBuf, D> streamCodec
	)
	{
		// persistent stores the value in saved item data, and networkSynchronized sends it in item
		// stacks over the network.
		return REGISTRY.registerComponentType(name,
			builder -> builder.persistent(codec)
				.networkSynchronized(streamCodec)
		);
	}

	/**
	 * Stores a holder that points into the datapack-defined BloodTier registry.
	 */
	public static final Supplier<DataComponentType<Holder<BloodTier>>> BLOOD_TIER =
		register("blood_tier", BloodTier.CODEC, BloodTier.STREAM_CODEC);

	public static final Supplier<DataComponentType<Integer>> BLOOD_CONTAINER_CAPACITY =
		register("blood_container_capacity", Codec.INT, ByteBufCodecs.INT);

	public static final Supplier<DataComponentType<BloodContainer>> BLOOD_CONTAINER =
		register("blood_container", BloodContainer.CODEC, BloodContainer.STREAM_CODEC);

	public static void init(IEventBus bus)
	{
		REGISTRY.register(bus);
	}
}
