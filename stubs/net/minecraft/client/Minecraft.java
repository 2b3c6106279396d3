// Stand-in for Minecraft's client: the local player, the client level, the open screen, the connection, the
// sound manager and the client tick.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft
{
	private static final Minecraft INSTANCE = new Minecraft();

	public LocalPlayer player;
	public ClientLevel level;
	public Screen screen;
	private ClientPacketListener connection;
	private final DeltaTracker timer = new DeltaTracker();
	private final SoundManager soundManager = new SoundManager();

	public static Minecraft getInstance()
	{
		return INSTANCE;
	}

	public void setScreen(Screen screen)
	{
		if (this.screen != null)
		{
			this.screen.removed();
		}
		this.screen = screen;
		if (screen != null)
		{
			screen.init(this, 1920, 1080);
		}
	}

	public ClientPacketListener getConnection()
	{
		return this.connection;
	}

	public void setConnection(ClientPacketListener connection)
	{
		this.connection = connection;
	}

	public DeltaTracker getTimer()
	{
		return this.timer;
	}

	public SoundManager getSoundManager()
	{
		return this.soundManager;
	}

	public void tick()
	{
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
		if (this.level != null)
		{
			this.level.tick();
		}
		this.soundManager.tick();
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}
}
