// Stand-in for NeoForge's IDynamicBakedModel: a baked model whose quads depend on model data.
package net.neoforged.neoforge.client.model;

import net.minecraft.client.resources.model.BakedModel;

public interface IDynamicBakedModel extends BakedModel
{
}
