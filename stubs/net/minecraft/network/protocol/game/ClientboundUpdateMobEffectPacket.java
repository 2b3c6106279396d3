// Stand-in for Minecraft's ClientboundUpdateMobEffectPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.effect.MobEffectInstance;

/**
 * Keeps the instance itself, unlike Minecraft, which copies its values.
 */
public record ClientboundUpdateMobEffectPacket(int entityId, MobEffectInstance effect) implements Packet<ClientGamePacketListener>
{
	@Override
	public void handle(ClientGamePacketListener listener)
	{
		listener.handleUpdateMobEffect(this);
	}
}
