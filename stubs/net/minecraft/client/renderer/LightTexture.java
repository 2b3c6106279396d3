// Stand-in for Minecraft's LightTexture: the brightness curve of the light levels, as the game computes it.
package net.minecraft.client.renderer;

import net.minecraft.util.Mth;
import net.minecraft.world.level.dimension.DimensionType;

public class LightTexture
{
	public static final int FULL_BRIGHT = 15728880;

	public static float getBrightness(DimensionType dimensionType, int lightLevel)
	{
		float f = lightLevel / 15.0F;
		float f1 = f / (4.0F - 3.0F * f);
		return Mth.lerp(dimensionType.ambientLight(), f1, 1.0F);
	}
}
