// Stand-in for Minecraft's MutableComponent: the text resolves through the loaded language, a keybind through its key mapping.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.locale.Language;

public final class MutableComponent implements Component
{
	/**
	 * Other specifiers such as %d stay as text here; Minecraft rejects them and shows the pattern
	 * unformatted.
	 */
	private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([s%])");

	public enum Kind
	{
		LITERAL, TRANSLATABLE, KEYBIND
	}

	private final Kind kind;
	private final String text;
	private final String fallback;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	MutableComponent(Kind kind, String text, String fallback, Object[] args)
	{
		this.kind = kind;
		this.text = text;
		this.fallback = fallback;
		this.args = args;
	}

	public Kind kind()
	{
		return this.kind;
	}

	public String getKey()
	{
		return this.text;
	}

	public String getFallback()
	{
		return this.fallback;
	}

	public MutableComponent append(Component sibling)
	{
		this.siblings.add(sibling);
		return this;
	}

	public MutableComponent append(String text)
	{
		return append(Component.literal(text));
	}

	public MutableComponent setStyle(Style style)
	{
		this.style = style;
		return this;
	}

	public MutableComponent withStyle(Style style)
	{
		return setStyle(style.applyTo(this.style));
	}

	public MutableComponent withStyle(ChatFormatting... formats)
	{
		return setStyle(this.style.applyFormats(formats));
	}

	public MutableComponent withColor(int color)
	{
		return setStyle(this.style.withColor(color));
	}

	@Override
	public Style getStyle()
	{
		return this.style;
	}

	@Override
	public List<Component> getSiblings()
	{
		return this.siblings;
	}

	private String contents()
	{
		if (this.kind == Kind.LITERAL)
		{
			return this.text;
		}
		if (this.kind == Kind.KEYBIND)
		{
			return KeyMapping.createNameSupplier(this.text).get().getString();
		}
		String pattern = Language.getInstance().getOrDefault(this.text, this.fallback != null ? this.fallback : this.text);
		StringBuilder builder = new StringBuilder();
		Matcher matcher = FORMAT.matcher(pattern);
		int next = 0;
		while (matcher.find())
		{
			String argument = "%";
			if (matcher.group(2).equals("s"))
			{
				int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
				// A missing argument becomes an empty string here; Minecraft treats it as a format
				// error and shows the pattern unformatted.
				Object value = index < this.args.length ? this.args[index] : "";
				argument = value instanceof Component component ? component.getString() : String.valueOf(value);
			}
			matcher.appendReplacement(builder, Matcher.quoteReplacement(argument));
		}
		matcher.appendTail(builder);
		return builder.toString();
	}

	@Override
	public String getString()
	{
		StringBuilder builder = new StringBuilder(contents());
		this.siblings.forEach(sibling -> builder.append(sibling.getString()));
		return builder.toString();
	}

	@Override
	public String toString()
	{
		return getString();
	}
}
