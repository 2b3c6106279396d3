// Stand-in for Minecraft's UUIDUtil: the UUID codecs.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.network.codec.StreamCodec;

public final class UUIDUtil
{
	/**
	 * This codec writes a string, whereas the game's codec writes an array of four ints.
	 */
	public static final Codec<UUID> CODEC = Codec.STRING.xmap(UUID::fromString, UUID::toString);
	public static final StreamCodec<ByteBuf, UUID> STREAM_CODEC = StreamCodec.of(
		(buffer, uuid) -> buffer.writeLong(uuid.getMostSignificantBits()).writeLong(uuid.getLeastSignificantBits()),
		buffer -> new UUID(buffer.readLong(), buffer.readLong())
	);
}
