/*
 * Gives every mod packet a default payload type by looking up its runtime class in the shared
 * packet registry.
 */
package net.zensator.dreadful_curses.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.zensator.tesseract.neoforge.packet.CustomPacket;

public interface DreadfulCustomPacket
		extends CustomPacket {
	@Override
	default CustomPacketPayload.Type<DreadfulCustomPacket> type() {
		return DreadfulPackets.getType(this.getClass());
	}
}
