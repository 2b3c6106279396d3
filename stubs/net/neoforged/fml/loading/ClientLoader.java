// Stand-in for the mod loader's client part: posts the client registration events, and joins a local player
// in a client level to a server player through a loopback connection.
package net.neoforged.fml.loading;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;

final class ClientLoader
{
	static void registerClient(IEventBus modBus)
	{
		Minecraft.getInstance().init(event -> GameLoader.post(modBus, event));
	}

	static GameLoader.Game join(IEventBus modBus, MinecraftServer server)
	{
		Minecraft minecraft = Minecraft.getInstance();
		ServerPlayer serverPlayer = new ServerPlayer(server.overworld(), "Player");
		ClientLevel level = new ClientLevel(server.registryAccess());
		LocalPlayer player = new LocalPlayer(level, "Player");
		player.setId(serverPlayer.getId());
		player.setUUID(serverPlayer.getUUID());
		minecraft.level = level;
		minecraft.player = player;
		ClientPacketListener connection = new ClientPacketListener(minecraft, serverPlayer.connection);
		minecraft.setConnection(connection);
		serverPlayer.connection.joinClient(packet -> packet.handle(connection));
		level.addFreshEntity(player);
		server.overworld().addFreshEntity(serverPlayer);
		return new GameLoader.Game(modBus, server, serverPlayer, minecraft);
	}
}
