// Stand-in for Minecraft's ByteBufCodecs: the primitive and registry stream codecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface ByteBufCodecs
{
	StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
	StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
	StreamCodec<ByteBuf, Long> VAR_LONG = StreamCodec.of(FriendlyByteBuf::writeVarLong, FriendlyByteBuf::readVarLong);
	/**
	 * Negative ints sign-extend to ten bytes; Minecraft's var-int uses five.
	 */
	StreamCodec<ByteBuf, Integer> VAR_INT = VAR_LONG.map(Long::intValue, Integer::longValue);
	StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);
	StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of(FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf);

	// Sends the entry's id, and reads it back from the registry that the buffer's side sees.
	static <T> StreamCodec<RegistryFriendlyByteBuf, Holder<T>> holderRegistry(ResourceKey<? extends Registry<T>> key)
	{
		// Sends the id as text; Minecraft sends its numeric registry id.
		return StreamCodec.of(
			(buffer, holder) -> FriendlyByteBuf.writeUtf(buffer, holder.getKey().location().toString()),
			buffer -> buffer.registryAccess().registryOrThrow(key).getHolder(ResourceLocation.parse(FriendlyByteBuf.readUtf(buffer))).orElseThrow()
		);
	}
}
