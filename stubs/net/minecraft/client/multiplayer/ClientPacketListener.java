// Stand-in for Minecraft's ClientPacketListener: the client end of the connection. It applies what the server
// sends to the client level, and sends the client's packets to the joined server connection.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveMobEffectPacket;
import net.minecraft.network.protocol.game.ClientboundSetHealthPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ClientboundSyncAttachmentPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateAttributesPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.network.protocol.game.ServerboundCustomPayloadPacket;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Abilities;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.network.NetworkRegistry;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ClientPacketListener implements ClientGamePacketListener
{
	private final Minecraft minecraft;
	private final ServerGamePacketListenerImpl server;
	public final List<Packet<?>> sent = new ArrayList<>();

	public ClientPacketListener(Minecraft minecraft, ServerGamePacketListenerImpl server)
	{
		this.minecraft = minecraft;
		this.server = server;
	}

	/**
	 * Records the packet and has the server listener handle it at once on this thread, where
	 * Minecraft would send it over the network connection.
	 */
	public void send(Packet<ServerGamePacketListenerImpl> packet)
	{
		this.sent.add(packet);
		packet.handle(this.server);
	}

	public void send(ServerboundCustomPayloadPacket packet)
	{
		send((Packet<ServerGamePacketListenerImpl>) packet);
	}

	@Override
	public void handleAddEntity(ClientboundAddEntityPacket packet)
	{
		ClientLevel level = this.minecraft.level;
		Entity entity = packet.type() == EntityType.PLAYER ? new RemotePlayer(level, packet.name()) : packet.type().create(level);
		entity.setId(packet.id());
		entity.setUUID(packet.uuid());
		entity.setPos(packet.x(), packet.y(), packet.z());
		level.addFreshEntity(entity);
	}

	@Override
	public void handleRemoveEntities(ClientboundRemoveEntitiesPacket packet)
	{
		Entity entity = this.minecraft.level.getEntity(packet.id());
		if (entity != null)
		{
			this.minecraft.level.removeEntity(entity);
		}
	}

	@Override
	public void handleSoundEvent(ClientboundSoundPacket packet)
	{
		// Plays the sound with no seed, where Minecraft plays a seeded sound using the packet's
		// seed.
		this.minecraft.level.playLocalSound(packet.x(), packet.y(), packet.z(), packet.sound().value(), packet.source(), packet.volume(), packet.pitch());
	}

	@Override
	public void handleCustomPayload(ClientboundCustomPayloadPacket packet)
	{
		NetworkRegistry.receive(packet.payload(), this.minecraft.player, this.minecraft.level.registryAccess());
	}

	@Override
	public void handleUpdateMobEffect(ClientboundUpdateMobEffectPacket packet)
	{
		if (this.minecraft.level.getEntity(packet.entityId()) instanceof LivingEntity entity)
		{
			entity.addEffect(new MobEffectInstance(packet.effect()));
		}
	}

	@Override
	public void handleRemoveMobEffect(ClientboundRemoveMobEffectPacket packet)
	{
		if (this.minecraft.level.getEntity(packet.entityId()) instanceof LivingEntity entity)
		{
			entity.removeEffect(packet.effect());
		}
	}

	@Override
	public void handleSetHealth(ClientboundSetHealthPacket packet)
	{
		// Sets health directly, where Minecraft goes through the local player's hurtTo, which can
		// also start the hurt effect when health drops.
		this.minecraft.player.setHealth(packet.health());
		this.minecraft.player.getFoodData().setFoodLevel(packet.food());
		this.minecraft.player.getFoodData().setSaturation(packet.saturation());
	}

	@Override
	public void handleUpdateAttributes(ClientboundUpdateAttributesPacket packet)
	{
		if (this.minecraft.level.getEntity(packet.entityId()) instanceof LivingEntity entity)
		{
			for (ClientboundUpdateAttributesPacket.AttributeSnapshot snapshot : packet.values())
			{
				AttributeInstance instance = entity.getAttribute(snapshot.attribute());
				if (instance != null)
				{
					instance.setBaseValue(snapshot.base());
					instance.removeModifiers();
					snapshot.modifiers().forEach(instance::addTransientModifier);
				}
			}
		}
	}

	@Override
	public void handlePlayerAbilities(ClientboundPlayerAbilitiesPacket packet)
	{
		Abilities abilities = this.minecraft.player.getAbilities();
		abilities.invulnerable = packet.invulnerable();
		abilities.flying = packet.flying();
		abilities.mayfly = packet.mayfly();
		// Copies these four flags only; Minecraft also takes the flying and walking speeds from
		// this packet.
		abilities.instabuild = packet.instabuild();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleSyncAttachment(ClientboundSyncAttachmentPacket packet)
	{
		Entity entity = this.minecraft.level.getEntity(packet.entityId());
		AttachmentType<Object> type = (AttachmentType<Object>) NeoForgeRegistries.ATTACHMENT_TYPES.get(packet.type());
		if (entity != null && type != null)
		{
			RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(this.minecraft.level.registryAccess());
			buffer.writeBytes(packet.data());
			entity.setData(type, buffer.readBoolean() ? ((StreamCodec<? super RegistryFriendlyByteBuf, Object>) type.syncCodec()).decode(buffer) : null);
		}
	}
}
