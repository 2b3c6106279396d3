// Stand-in for Minecraft's FriendlyByteBuf: a heap buffer with the var-int helpers.
package net.minecraft.network;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf extends UnpooledHeapByteBuf
{
	public FriendlyByteBuf()
	{
		super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
	}

	public static void writeVarLong(io.netty.buffer.ByteBuf buffer, long value)
	{
		while ((value & ~0x7FL) != 0)
		{
			buffer.writeByte((int) (value & 0x7F) | 0x80);
			value >>>= 7;
		}
		buffer.writeByte((int) value);
	}

	public static long readVarLong(io.netty.buffer.ByteBuf buffer)
	{
		long value = 0;
		int shift = 0;
		byte read;
		// This loop reads until a byte lacks the high bit; Minecraft throws past ten bytes.
		do
		{
			read = buffer.readByte();
			value |= (long) (read & 0x7F) << shift;
			shift += 7;
		}
		while ((read & 0x80) != 0);
		return value;
	}

	public static void writeUtf(io.netty.buffer.ByteBuf buffer, String value)
	{
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		writeVarLong(buffer, bytes.length);
		buffer.writeBytes(bytes);
	}

	public static String readUtf(io.netty.buffer.ByteBuf buffer)
	{
		byte[] bytes = new byte[(int) readVarLong(buffer)];
		buffer.readBytes(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
