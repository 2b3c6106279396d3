// Stand-in for NeoForge's PacketDistributor: sends payloads to the server or to players.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.game.ServerboundCustomPayloadPacket;
import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor
{
	/**
	 * One payload only; NeoForge's versions also take extra payloads to bundle.
	 */
	public static void sendToServer(CustomPacketPayload payload)
	{
		Minecraft.getInstance().getConnection().send(new ServerboundCustomPayloadPacket(payload));
	}

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload)
	{
		player.connection.send(new ClientboundCustomPayloadPacket(payload));
	}
}
