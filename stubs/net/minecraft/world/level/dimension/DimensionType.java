// Stand-in for Minecraft's DimensionType: only the ambient light of a dimension.
package net.minecraft.world.level.dimension;

public record DimensionType(float ambientLight)
{
}
