// Stand-in for FML's FMLEnvironment: the side the launcher runs.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment
{
	public static Dist dist = Dist.DEDICATED_SERVER;
}
