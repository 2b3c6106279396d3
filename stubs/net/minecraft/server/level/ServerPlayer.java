// Stand-in for Minecraft's ServerPlayer: a player on the server side, with its connection, which its effects reach.
package net.minecraft.server.level;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.game.ClientboundRemoveMobEffectPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player
{
	public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);

	public ServerPlayer(ServerLevel level, String name)
	{
		super(level, name);
	}

	@Override
	protected void onEffectChanged(Holder<MobEffect> effect, MobEffectInstance instance)
	{
		this.connection.send(instance == null ? new ClientboundRemoveMobEffectPacket(getId(), effect) : new ClientboundUpdateMobEffectPacket(getId(), instance));
	}

	public ServerLevel serverLevel()
	{
		return (ServerLevel) level();
	}
}
