// Stand-in for NeoForge's attachment sync packet: the encoded value of one synced attachment of an entity.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;

public record ClientboundSyncAttachmentPacket(int entityId, ResourceLocation type, byte[] data) implements Packet<ClientGamePacketListener>
{
	@Override
	public void handle(ClientGamePacketListener listener)
	{
		listener.handleSyncAttachment(this);
	}
}
