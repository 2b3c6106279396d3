// Stand-in for Minecraft's ServerboundCustomPayloadPacket: a mod payload for the server.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public record ServerboundCustomPayloadPacket(CustomPacketPayload payload) implements Packet<ServerGamePacketListenerImpl>
{
	@Override
	public void handle(ServerGamePacketListenerImpl listener)
	{
		listener.handleCustomPayload(this);
	}
}
