// Replacement for the helper library's PacketRegistry: the packet classes of a mod with their ids and stream codecs,
// registered as play payloads both ways.
package net.zensator.tesseract.neoforge.packet;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketRegistry<P extends CustomPacket>
{
	private record Entry<Q extends CustomPacket>(CustomPacketPayload.Type<Q> type, StreamCodec<? super RegistryFriendlyByteBuf, Q> codec)
	{
		void register(PayloadRegistrar registrar)
		{
			registrar.playBidirectional(this.type, this.codec, (payload, context) -> payload.handle(new PacketContext(context)));
		}
	}

	private final String modId;
	private final Map<Class<?>, Entry<?>> entries = new LinkedHashMap<>();

	private PacketRegistry(String modId)
	{
		this.modId = modId;
	}

	public static <P extends CustomPacket> PacketRegistry<P> create(String modId)
	{
		return new PacketRegistry<>(modId);
	}

	public <Q extends P> void create(String id, Class<Q> type, StreamCodec<? super RegistryFriendlyByteBuf, Q> codec)
	{
		if (this.entries.putIfAbsent(type, new Entry<>(new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath(this.modId, id)), codec)) != null)
		{
			throw new IllegalStateException("Packet " + type.getName() + " is already registered");
		}
	}

	@SuppressWarnings("unchecked")
	public CustomPacketPayload.Type<P> getType(Class<? extends P> type)
	{
		Entry<?> entry = this.entries.get(type);
		if (entry == null)
		{
			throw new IllegalStateException("Unregistered packet " + type.getName());
		}
		return (CustomPacketPayload.Type<P>) entry.type();
	}

	public void registerAll(RegisterPayloadHandlersEvent event)
	{
		PayloadRegistrar registrar = event.registrar("1");
		this.entries.values().forEach(entry -> entry.register(registrar));
	}
}
