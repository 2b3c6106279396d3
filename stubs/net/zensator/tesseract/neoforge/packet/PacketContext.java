// Replacement for the helper library's PacketContext: the receiving player and a check of the direction a packet came.
package net.zensator.tesseract.neoforge.packet;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record PacketContext(IPayloadContext context)
{
	public void assertServerbound()
	{
		expect(PacketFlow.SERVERBOUND);
	}

	public void assertClientbound()
	{
		expect(PacketFlow.CLIENTBOUND);
	}

	private void expect(PacketFlow flow)
	{
		if (this.context.flow() != flow)
		{
			throw new IllegalStateException("Packet must be " + flow + ", got " + this.context.flow());
		}
	}

	public Player getPlayer()
	{
		return this.context.player();
	}
}
