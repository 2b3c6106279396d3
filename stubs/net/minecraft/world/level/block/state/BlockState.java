// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState
{
	private final Block block;

	public BlockState(Block block)
	{
		this.block = block;
	}

	public boolean is(Block block)
	{
		return this.block == block;
	}

	public boolean isAir()
	{
		// Only Blocks.AIR counts, where Minecraft also treats cave and void air as air.
		return this.block == net.minecraft.world.level.block.Blocks.AIR;
	}
}
