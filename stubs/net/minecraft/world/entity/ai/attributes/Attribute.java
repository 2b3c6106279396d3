// Stand-in for Minecraft's Attribute, with NeoForge's tooltip helpers.
package net.minecraft.world.entity.ai.attributes;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.TooltipFlag;

public class Attribute
{
	public static final DecimalFormat FORMAT = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));

	private final double defaultValue;
	private final String descriptionId;
	private boolean syncable;
	// Public, as the mod's access transformer makes it.
	public Sentiment sentiment = Sentiment.POSITIVE;

	protected Attribute(String descriptionId, double defaultValue)
	{
		this.defaultValue = defaultValue;
		this.descriptionId = descriptionId;
	}

	public double getDefaultValue()
	{
		return this.defaultValue;
	}

	public String getDescriptionId()
	{
		return this.descriptionId;
	}

	public boolean isClientSyncable()
	{
		return this.syncable;
	}

	public Attribute setSyncable(boolean syncable)
	{
		this.syncable = syncable;
		return this;
	}

	public Attribute setSentiment(Sentiment sentiment)
	{
		this.sentiment = sentiment;
		return this;
	}

	public double sanitizeValue(double value)
	{
		return value;
	}

	public ChatFormatting getStyle(boolean positive)
	{
		return this.sentiment.getStyle(positive);
	}

	/**
	 * Gives a bare number, with the amount times 100 for the two multiplied operations (0.25 gives
	 * "25", with no percent sign); NeoForge instead wraps the flat or percent value in its
	 * translatable value text.
	 */
	public MutableComponent toValueComponent(AttributeModifier.Operation op, double value, TooltipFlag flag)
	{
		return Component.literal(FORMAT.format(op == AttributeModifier.Operation.ADD_VALUE ? value : value * 100));
	}

	// The tooltip line of one modifier: "+25% Life Steal", coloured by whether it helps the holder.
	public MutableComponent toComponent(AttributeModifier modifier, TooltipFlag flag)
	{
		double value = modifier.amount();
		String key = "attribute.modifier." + (value >= 0 ? "plus." : "take.") + modifier.operation().id();
		return Component.translatable(key, toValueComponent(modifier.operation(), Math.abs(value), flag), Component.translatable(this.descriptionId))
			.withStyle(getStyle(value > 0));
	}

	public enum Sentiment
	{
		POSITIVE, NEUTRAL, NEGATIVE;

		public ChatFormatting getStyle(boolean positive)
		{
			return switch (this)
			{
				case POSITIVE -> positive ? ChatFormatting.BLUE : ChatFormatting.RED;
				case NEUTRAL -> ChatFormatting.GRAY;
				case NEGATIVE -> positive ? ChatFormatting.RED : ChatFormatting.BLUE;
			};
		}
	}
}
