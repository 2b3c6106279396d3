// Stand-in for Minecraft's ServerGamePacketListenerImpl: one player's connection. It keeps what was sent and
// hands it to the joined client, if any (the launcher's loopback).
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ServerboundCustomPayloadPacket;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.NetworkRegistry;

public class ServerGamePacketListenerImpl
{
	public final ServerPlayer player;
	public final List<Packet<ClientGamePacketListener>> sent = new ArrayList<>();
	private Consumer<Packet<ClientGamePacketListener>> client;

	public ServerGamePacketListenerImpl(ServerPlayer player)
	{
		this.player = player;
	}

	public void joinClient(Consumer<Packet<ClientGamePacketListener>> client)
	{
		this.client = client;
	}

	public void send(Packet<ClientGamePacketListener> packet)
	{
		// Each packet is recorded and handed straight to the joined client, with no encoding or
		// network, unlike Minecraft's connection.
		this.sent.add(packet);
		if (this.client != null)
		{
			this.client.accept(packet);
		}
	}

	public void handleCustomPayload(ServerboundCustomPayloadPacket packet)
	{
		NetworkRegistry.receive(packet.payload(), this.player, this.player.level().registryAccess());
	}
}
