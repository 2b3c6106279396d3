// Stand-in for Minecraft's ServerPlayerGameMode: a player breaking a block, which the held item may refuse.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class ServerPlayerGameMode
{
	private final ServerPlayer player;

	public ServerPlayerGameMode(ServerPlayer player)
	{
		this.player = player;
	}

	public boolean destroyBlock(BlockPos pos)
	{
		Level level = this.player.level();
		return this.player.getMainHandItem().getItem().canAttackBlock(level.getBlockState(pos), level, pos, this.player) && level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
	}
}
