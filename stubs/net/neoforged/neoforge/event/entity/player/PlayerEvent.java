// Stand-in for NeoForge's PlayerEvent.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.living.LivingEvent;

public abstract class PlayerEvent extends LivingEvent
{
	public PlayerEvent(Player player)
	{
		super(player);
	}

	@Override
	public Player getEntity()
	{
		return (Player) super.getEntity();
	}
}
