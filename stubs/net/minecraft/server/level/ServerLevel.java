// Stand-in for Minecraft's ServerLevel: tells each player's client which entities it sees, their synced
// attachments, and the sounds played near it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ClientboundSyncAttachmentPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.zensator.tesseract.neoforge.visibility.EntityVisibility;

public class ServerLevel extends Level
{
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server)
	{
		super(false, server.registryAccess());
		this.server = server;
	}

	@Override
	public List<ServerPlayer> players()
	{
		List<ServerPlayer> players = new ArrayList<>();
		entitiesForRendering().forEach(entity ->
		{
			if (entity instanceof ServerPlayer player)
			{
				players.add(player);
			}
		});
		return players;
	}

	public Entity getEntity(UUID uuid)
	{
		for (Entity entity : entitiesForRendering())
		{
			if (entity.getUUID().equals(uuid))
			{
				return entity;
			}
		}
		return null;
	}

	// Shows the entity, and its synced attachments, to one player's client.
	public void sendEntity(Entity entity, ServerPlayer player)
	{
		if (entity != player && EntityVisibility.isVisibleFor(entity, player.getUUID()))
		{
			player.connection.send(new ClientboundAddEntityPacket(entity));
		}
		entity.getExistingDataTypes().forEach(type -> sendAttachment(entity, type, entity.getData(type), player));
	}

	@Override
	protected void onEntityAdded(Entity entity)
	{
		if (entity instanceof ServerPlayer joined)
		{
			entitiesForRendering().forEach(other -> sendEntity(other, joined));
		}
		// Every player in the level gets the entity whatever the distance, unlike Minecraft, which
		// sends entities only to players tracking their chunk.
		players().stream().filter(player -> player != entity).forEach(player -> sendEntity(entity, player));
	}

	@Override
	protected void onEntityRemoved(Entity entity)
	{
		players().forEach(player -> player.connection.send(new ClientboundRemoveEntitiesPacket(entity.getId())));
	}

	public void syncAttachment(Entity entity, AttachmentType<?> type, Object value)
	{
		if (getEntity(entity.getId()) == entity)
		{
			players().forEach(player -> sendAttachment(entity, type, value, player));
		}
	}

	@SuppressWarnings("unchecked")
	private void sendAttachment(Entity entity, AttachmentType<?> type, Object value, ServerPlayer player)
	{
		StreamCodec<? super RegistryFriendlyByteBuf, Object> codec = (StreamCodec<? super RegistryFriendlyByteBuf, Object>) type.syncCodec();
		if (codec == null || entity != player && !EntityVisibility.isVisibleFor(entity, player.getUUID()))
		{
			return;
		}
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(registryAccess());
		buffer.writeBoolean(value != null);
		if (value != null)
		{
			codec.encode(buffer, value);
		}
		byte[] data = new byte[buffer.readableBytes()];
		buffer.readBytes(data);
		player.connection.send(new ClientboundSyncAttachmentPacket(entity.getId(), NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type), data));
	}

	@Override
	public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch)
	{
		super.playSound(except, x, y, z, sound, source, volume, pitch);
		long seed = this.random.nextLong();
		// Every other player in the level hears the sound at any distance, unlike Minecraft, which
		// only reaches players within the sound's range.
		players().stream().filter(player -> player != except)
			.forEach(player -> player.connection.send(new ClientboundSoundPacket(Holder.direct(sound), source, x, y, z, volume, pitch, seed)));
	}
}
