// Stand-in for Minecraft's Blocks: air, a solid block and water.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Blocks
{
	public static final Block AIR = register("air");
	public static final Block STONE = register("stone");
	/**
	 * Water is a plain Block, not Minecraft's LiquidBlock.
	 */
	public static final Block WATER = register("water");

	private static Block register(String name)
	{
		return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), new Block());
	}
}
