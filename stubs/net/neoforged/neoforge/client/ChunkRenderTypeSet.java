// Stand-in for NeoForge's ChunkRenderTypeSet: the render types a model draws in.
package net.neoforged.neoforge.client;

import java.util.List;

import net.minecraft.client.renderer.RenderType;

public record ChunkRenderTypeSet(List<RenderType> types)
{
	public static ChunkRenderTypeSet of(RenderType... types)
	{
		return new ChunkRenderTypeSet(List.of(types));
	}
}
