// Stand-in for Minecraft's MultiBufferSource: where draw calls send their vertices.
package net.minecraft.client.renderer;

public interface MultiBufferSource
{
	class BufferSource implements MultiBufferSource
	{
	}
}
