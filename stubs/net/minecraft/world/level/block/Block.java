// Stand-in for Minecraft's Block: only its default state, for the few blocks the stand-in world places.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block
{
	private final BlockState defaultState = new BlockState(this);

	public BlockState defaultBlockState()
	{
		return this.defaultState;
	}
}
