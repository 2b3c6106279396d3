/*
 * Holds one registry under the mod's namespace that maps each packet class to an id and a stream
 * codec. The static blocks fill it when the class first loads. After that, init hooks the
 * registry's registerAll into the payload registration event, so every packet is known by the time
 * handlers are registered. Packets find their own payload type through getType.
 */
package net.zensator.dreadful_curses.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.zensator.dreadful_curses.network.packet.LycanLungeHitPacket;
import net.zensator.dreadful_curses.network.packet.LycanLungePacket;
import net.zensator.dreadful_curses.network.packet.SetEyesOfTheNightPacket;
import net.zensator.dreadful_curses.network.packet.SetTransformationStatePacket;
import net.zensator.dreadful_curses.network.packet.TransformationEffectPacket;
import net.zensator.tesseract.neoforge.packet.PacketRegistry;

public final class DreadfulPackets {
	private static final PacketRegistry<DreadfulCustomPacket> REGISTRY = PacketRegistry.create("dreadful_curses");

	/**
	 * Looks up by the exact runtime class, which is what DreadfulCustomPacket.type() passes in.
	 */
	public static CustomPacketPayload.Type<DreadfulCustomPacket> getType(Class<? extends DreadfulCustomPacket> packetClass) {
		return REGISTRY.getType(packetClass);
	}

	// transformation

	static {
		create("transformation_effect", TransformationEffectPacket.class, TransformationEffectPacket.STREAM_CODEC);
		create("set_eyes_of_the_night", SetEyesOfTheNightPacket.class, SetEyesOfTheNightPacket.STREAM_CODEC);
		create("set_transformation", SetTransformationStatePacket.class, SetTransformationStatePacket.STREAM_CODEC);
	}

	// lycan

	static {
		create("lycan_lunge", LycanLungePacket.class, LycanLungePacket.STREAM_CODEC);
		create("lycan_lunge_hit", LycanLungeHitPacket.class, LycanLungeHitPacket.STREAM_CODEC);
	}

	/**
	 * The codec accepts any supertype of RegistryFriendlyByteBuf, so the plain ByteBuf codecs the
	 * packets declare fit here.
	 */
	private static <P extends DreadfulCustomPacket> void create(String id,
																Class<P> packetClass,
																StreamCodec<? super RegistryFriendlyByteBuf, P> packetCodec) {
		REGISTRY.create(id, packetClass, packetCodec);
	}

	public static void init(final IEventBus bus) {
		// Registration waits for the event. Because init is a static method of this class, calling
		// it also runs the static blocks above first.
		bus.addListener(RegisterPayloadHandlersEvent.class, REGISTRY::registerAll);
	}
}
