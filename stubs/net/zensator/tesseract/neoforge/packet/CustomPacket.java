// Replacement for the helper library's CustomPacket: a payload that handles itself and sends itself through NeoForge.
package net.zensator.tesseract.neoforge.packet;

import java.util.function.Predicate;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

public interface CustomPacket extends CustomPacketPayload
{
	void handle(PacketContext context);

	default void sendToServer()
	{
		PacketDistributor.sendToServer(this);
	}

	default void broadcastToClients(ServerLevel level, Predicate<? super ServerPlayer> filter)
	{
		level.players().stream().filter(filter).forEach(player -> PacketDistributor.sendToPlayer(player, this));
	}
}
