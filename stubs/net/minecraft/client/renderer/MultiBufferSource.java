// Stand-in for Minecraft's MultiBufferSource: where draw calls send their vertices, one buffer per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource
{
	VertexConsumer getBuffer(RenderType type);

	class BufferSource implements MultiBufferSource, VertexConsumer
	{
		@Override
		public VertexConsumer getBuffer(RenderType type)
		{
			return this;
		}
	}
}
