// Stand-in for Minecraft's ClientboundSetHealthPacket: the player's health, food and saturation.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundSetHealthPacket(float health, int food, float saturation) implements Packet<ClientGamePacketListener>
{
	@Override
	public void handle(ClientGamePacketListener listener)
	{
		listener.handleSetHealth(this);
	}
}
