// Stand-in for Minecraft's ClientboundRemoveEntitiesPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/**
 * Holds one id here; the game's packet carries a list of them.
 */
public record ClientboundRemoveEntitiesPacket(int id) implements Packet<ClientGamePacketListener>
{
	@Override
	public void handle(ClientGamePacketListener listener)
	{
		listener.handleRemoveEntities(this);
	}
}
