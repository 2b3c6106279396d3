// Stand-in for NeoForge's IPayloadContext: who received a payload, and which way it came.
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext
{
	Player player();

	PacketFlow flow();
}
