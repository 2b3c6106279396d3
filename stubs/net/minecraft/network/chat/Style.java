// Stand-in for Minecraft's Style: colour and text formats of a component.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public final class Style
{
	public static final Style EMPTY = new Style(null, EnumSet.noneOf(ChatFormatting.class));

	private final Integer color;
	private final Set<ChatFormatting> formats;

	private Style(Integer color, Set<ChatFormatting> formats)
	{
		this.color = color;
		this.formats = formats;
	}

	/**
	 * Returns the raw RGB as an Integer, null when unset; Minecraft's getColor returns a
	 * TextColor.
	 */
	public Integer getColor()
	{
		return this.color;
	}

	public Style withColor(int color)
	{
		return new Style(color, this.formats);
	}

	public Style applyFormat(ChatFormatting format)
	{
		if (format == ChatFormatting.RESET)
		{
			return EMPTY;
		}
		if (format.isColor())
		{
			return withColor(format.getColor());
		}
		Set<ChatFormatting> formats = this.formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(this.formats);
		formats.add(format);
		return new Style(this.color, formats);
	}

	public Style applyFormats(ChatFormatting... formats)
	{
		Style style = this;
		for (ChatFormatting format : formats)
		{
			style = style.applyFormat(format);
		}
		return style;
	}

	public Style applyTo(Style parent)
	{
		Set<ChatFormatting> formats = parent.formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(parent.formats);
		formats.addAll(this.formats);
		return new Style(this.color != null ? this.color : parent.color, formats);
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof Style style && java.util.Objects.equals(style.color, this.color) && style.formats.equals(this.formats);
	}

	@Override
	public int hashCode()
	{
		return java.util.Objects.hash(this.color, this.formats);
	}

	@Override
	public String toString()
	{
		return "Style{color=" + this.color + ", formats=" + this.formats + "}";
	}
}
