// Stand-in for NeoForge's IGeometryBakingContext: what a model's JSON says, for its geometry to bake with.
package net.neoforged.neoforge.client.model.geometry;

import com.mojang.math.Transformation;

import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.Material;

public interface IGeometryBakingContext
{
	Material getMaterial(String name);

	boolean useAmbientOcclusion();

	boolean isGui3d();

	boolean useBlockLight();

	ItemTransforms getTransforms();

	Transformation getRootTransform();
}
