// Stand-in for NeoForge's ServerLifecycleHooks: the running server, if any.
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleHooks
{
	private static MinecraftServer currentServer;

	public static MinecraftServer getCurrentServer()
	{
		return currentServer;
	}

	public static void setCurrentServer(MinecraftServer server)
	{
		currentServer = server;
	}
}
