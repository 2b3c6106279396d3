// Stand-in for NeoForge's network registry: the payload types with their codecs and handlers. Every payload
// that arrives is written with its stream codec and read back on the receiving side before it is handled.
package net.neoforged.neoforge.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class NetworkRegistry
{
	private static final Map<ResourceLocation, Registration<?>> PAYLOADS = new HashMap<>();

	record Registration<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler)
	{
	}

	public static <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler)
	{
		if (PAYLOADS.putIfAbsent(type.id(), new Registration<>(codec, handler)) != null)
		{
			throw new IllegalStateException("Payload " + type.id() + " is already registered");
		}
	}

	public static boolean isRegistered(ResourceLocation id)
	{
		return PAYLOADS.containsKey(id);
	}

	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> void receive(CustomPacketPayload payload, Player receiver, RegistryAccess registryAccess)
	{
		// NeoForge takes payloads off the connection and by default runs handlers on the main
		// thread; this stub writes the payload with its codec, reads it back in memory and calls
		// the handler at once.
		Registration<T> registration = (Registration<T>) PAYLOADS.get(payload.type().id());
		if (registration == null)
		{
			throw new IllegalStateException("Unknown payload " + payload.type().id());
		}
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(registryAccess);
		registration.codec().encode(buffer, (T) payload);
		T decoded = registration.codec().decode(buffer);
		PacketFlow flow = receiver.level().isClientSide() ? PacketFlow.CLIENTBOUND : PacketFlow.SERVERBOUND;
		registration.handler().handle(decoded, new IPayloadContext()
		{
			@Override
			public Player player()
			{
				return receiver;
			}

			@Override
			public PacketFlow flow()
			{
				return flow;
			}
		});
	}
}
