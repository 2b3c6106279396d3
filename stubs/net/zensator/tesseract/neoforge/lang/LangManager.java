// Replacement for the helper library's LangManager: the named styles and the argument parsers a text interface is built with.
package net.zensator.tesseract.neoforge.lang;

import java.lang.invoke.MethodType;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.EntityType;
import net.zensator.tesseract.api.Assert;
import net.zensator.tesseract.neoforge.lang.annotation.Parsed;
import net.zensator.tesseract.neoforge.lang.annotation.ParsedDecimal;
import net.zensator.tesseract.neoforge.tooltip.Parser;

public final class LangManager
{
	private record Entry(Class<?> type, Supplier<Function<Object, Component>> factory)
	{
	}

	final String modId;
	private final Map<String, Style> styles = new HashMap<>();
	private final List<Entry> byType = new ArrayList<>();
	private final Map<String, Entry> byName = new HashMap<>();

	public LangManager(String modId)
	{
		this.modId = modId;
	}

	public LangManager builtinColorStyles()
	{
		for (ChatFormatting format : ChatFormatting.values())
		{
			if (format.isColor())
			{
				style(format.getName(), Style.EMPTY.applyFormat(format));
			}
		}
		return this;
	}

	public LangManager style(String name, Style style)
	{
		this.styles.put(name, style);
		return this;
	}

	public LangManager builtinParsers()
	{
		parser(Component.class, () -> value -> value);
		parser(String.class, () -> Component::literal);
		parser(Number.class, () -> value -> Component.literal(String.valueOf(value)));
		parser(EntityType.class, () -> EntityType::getDescription);
		return parser("keybind", String.class, () -> value -> Component.keybind("key." + value));
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public <T> LangManager parser(Class<T> type, Supplier<Function<T, Component>> factory)
	{
		this.byType.add(new Entry(boxed(type), (Supplier) factory));
		return this;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public <T> LangManager parser(String name, Class<T> type, Supplier<Function<T, Component>> factory)
	{
		this.byName.put(name, new Entry(boxed(type), (Supplier) factory));
		return this;
	}

	public <T> LangInstance<T> build(Class<T> textInterface)
	{
		return new LangInstance<>(this, textInterface);
	}

	Style styleFor(String name)
	{
		Style style = this.styles.get(name);
		Assert.notNull(style, "Unknown text style " + name);
		return style;
	}

	Function<Object, Component> parserFor(Parameter parameter)
	{
		ParsedDecimal decimal = parameter.getAnnotation(ParsedDecimal.class);
		if (decimal != null)
		{
			return value -> Parser.DECIMAL.parse((Number) value, decimal.value());
		}
		Class<?> type = boxed(parameter.getType());
		Parsed parsed = parameter.getAnnotation(Parsed.class);
		Entry entry = parsed != null ? this.byName.get(parsed.value()) : this.byType.stream().filter(e -> e.type().isAssignableFrom(type)).findFirst().orElse(null);
		if (entry == null || !entry.type().isAssignableFrom(type))
		{
			throw new IllegalStateException("No text parser for " + parameter + " of " + parameter.getDeclaringExecutable());
		}
		return value -> entry.factory().get().apply(value);
	}

	private static Class<?> boxed(Class<?> type)
	{
		return MethodType.methodType(type).wrap().returnType();
	}
}
