// Stand-in for Minecraft's MinecraftServer: the registries and the one level of the stand-in game.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;

public class MinecraftServer
{
	private final RegistryAccess registryAccess;
	private final ServerLevel overworld;

	public MinecraftServer(RegistryAccess registryAccess)
	{
		this.registryAccess = registryAccess;
		this.overworld = new ServerLevel(this);
	}

	public RegistryAccess registryAccess()
	{
		return this.registryAccess;
	}

	public ServerLevel overworld()
	{
		return this.overworld;
	}

	public void tick()
	{
		this.overworld.tick();
	}
}
