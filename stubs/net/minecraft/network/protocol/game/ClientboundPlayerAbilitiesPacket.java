// Stand-in for Minecraft's ClientboundPlayerAbilitiesPacket: the player's abilities.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.player.Abilities;

public record ClientboundPlayerAbilitiesPacket(boolean invulnerable, boolean flying, boolean mayfly, boolean instabuild) implements Packet<ClientGamePacketListener>
{
	public ClientboundPlayerAbilitiesPacket(Abilities abilities)
	{
		// Minecraft's packet also carries flying and walking speeds.
		this(abilities.invulnerable, abilities.flying, abilities.mayfly, abilities.instabuild);
	}

	@Override
	public void handle(ClientGamePacketListener listener)
	{
		listener.handlePlayerAbilities(this);
	}
}
