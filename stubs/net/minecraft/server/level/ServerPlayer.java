// Stand-in for Minecraft's ServerPlayer: a player on the server side with its connection, which its effects reach, its
// changed attributes, health and food each tick, and its abilities when they are updated.
package net.minecraft.server.level;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveMobEffectPacket;
import net.minecraft.network.protocol.game.ClientboundSetHealthPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateAttributesPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player
{
	/**
	 * Created with the player here, unlike Minecraft, where the connection is set when the player
	 * logs in.
	 */
	public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
	private Packet<ClientGamePacketListener> sentAttributes, sentHealth;

	public ServerPlayer(ServerLevel level, String name)
	{
		super(level, name);
	}

	@Override
	protected void onEffectChanged(Holder<MobEffect> effect, MobEffectInstance instance)
	{
		this.connection.send(instance == null ? new ClientboundRemoveMobEffectPacket(getId(), effect) : new ClientboundUpdateMobEffectPacket(getId(), instance));
	}

	@Override
	public void onUpdateAbilities()
	{
		this.connection.send(new ClientboundPlayerAbilitiesPacket(getAbilities()));
	}

	@Override
	public void tick()
	{
		super.tick();
		// Sends every syncable attribute whenever the packet differs from the last one, unlike
		// Minecraft, which sends only attributes marked dirty.
		this.sentAttributes = sendChanged(this.sentAttributes, new ClientboundUpdateAttributesPacket(getId(), getAttributes().getSyncableAttributes()));
		this.sentHealth = sendChanged(this.sentHealth, new ClientboundSetHealthPacket(getHealth(), getFoodData().getFoodLevel(), getFoodData().getSaturationLevel()));
	}

	private Packet<ClientGamePacketListener> sendChanged(Packet<ClientGamePacketListener> sent, Packet<ClientGamePacketListener> packet)
	{
		if (!packet.equals(sent))
		{
			this.connection.send(packet);
		}
		return packet;
	}

	public ServerLevel serverLevel()
	{
		return (ServerLevel) level();
	}
}
