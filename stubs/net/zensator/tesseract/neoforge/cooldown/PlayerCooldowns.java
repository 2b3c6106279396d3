// Replacement for the helper library's PlayerCooldowns: per player and key, the game time a cooldown ends, kept on the player.
package net.zensator.tesseract.neoforge.cooldown;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.AttachmentType;

public final class PlayerCooldowns
{
	private static final AttachmentType<Map<ResourceLocation, Long>> ENDS = AttachmentType.<Map<ResourceLocation, Long>>builder(HashMap::new).build();

	public static boolean isOnCooldown(Player player, ResourceLocation key)
	{
		return player.level().getGameTime() < player.getData(ENDS).getOrDefault(key, Long.MIN_VALUE);
	}

	public static void add(Player player, ResourceLocation key, long ticks)
	{
		player.getData(ENDS).put(key, player.level().getGameTime() + ticks);
	}

	public static void remove(Player player, ResourceLocation key)
	{
		player.getData(ENDS).remove(key);
	}
}
