// Stand-in for Minecraft's LocalPlayer: the player this client controls. Its movement input update posts
// NeoForge's event, as the game does every client tick.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.common.NeoForge;

public class LocalPlayer extends AbstractClientPlayer
{
	public final Input input = new Input();

	public LocalPlayer(ClientLevel level, String name)
	{
		super(level, name);
	}

	@Override
	public void aiStep()
	{
		NeoForge.EVENT_BUS.post(new MovementInputUpdateEvent(this, this.input));
		super.aiStep();
	}
}
