// Replacement for the helper library's PlayerCooldowns: per player and key, the game time a cooldown ends, kept on the
// player. What the server sets or removes reaches the player's client as the ticks left, counted there on its own time.
package net.zensator.tesseract.neoforge.cooldown;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.network.NetworkRegistry;
import net.neoforged.neoforge.network.PacketDistributor;

public final class PlayerCooldowns
{
	private static final AttachmentType<Map<ResourceLocation, Long>> ENDS = AttachmentType.<Map<ResourceLocation, Long>>builder(HashMap::new).build();

	private record Sync(String key, long ticks) implements CustomPacketPayload
	{
		static final Type<Sync> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tesseract", "player_cooldown"));

		@Override
		public Type<Sync> type()
		{
			return TYPE;
		}
	}

	static
	{
		NetworkRegistry.register(Sync.TYPE, StreamCodec.composite(ByteBufCodecs.STRING_UTF8, Sync::key, ByteBufCodecs.VAR_LONG, Sync::ticks, Sync::new),
			(sync, context) -> set(context.player(), ResourceLocation.parse(sync.key()), sync.ticks()));
	}

	public static boolean isOnCooldown(Player player, ResourceLocation key)
	{
		return player.level().getGameTime() < player.getData(ENDS).getOrDefault(key, Long.MIN_VALUE);
	}

	public static void add(Player player, ResourceLocation key, long ticks)
	{
		set(player, key, ticks);
	}

	public static void remove(Player player, ResourceLocation key)
	{
		set(player, key, 0);
	}

	private static void set(Player player, ResourceLocation key, long ticks)
	{
		if (ticks > 0)
		{
			player.getData(ENDS).put(key, player.level().getGameTime() + ticks);
		}
		else
		{
			player.getData(ENDS).remove(key);
		}
		if (player instanceof ServerPlayer serverPlayer)
		{
			PacketDistributor.sendToPlayer(serverPlayer, new Sync(key.toString(), ticks));
		}
	}
}
