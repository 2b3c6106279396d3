// Stand-in for Minecraft's Rarity: the name colour of an item.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Locale;

import net.minecraft.ChatFormatting;

public enum Rarity
{
	COMMON(ChatFormatting.WHITE), UNCOMMON(ChatFormatting.YELLOW), RARE(ChatFormatting.AQUA), EPIC(ChatFormatting.LIGHT_PURPLE);

	public static final Codec<Rarity> CODEC = Codec.STRING.comapFlatMap(
		name ->
		{
			for (Rarity rarity : values())
			{
				if (rarity.getSerializedName().equals(name))
				{
					return DataResult.success(rarity);
				}
			}
			return DataResult.error(() -> "Unknown rarity " + name);
		},
		Rarity::getSerializedName
	);

	private final ChatFormatting color;

	Rarity(ChatFormatting color)
	{
		this.color = color;
	}

	public ChatFormatting color()
	{
		return this.color;
	}

	public String getSerializedName()
	{
		return name().toLowerCase(Locale.ROOT);
	}
}
