// Stand-in for Minecraft's Component: literal, translatable and keybind text with a style.
package net.minecraft.network.chat;

import java.util.List;

public interface Component
{
	String getString();

	Style getStyle();

	List<Component> getSiblings();

	static MutableComponent empty()
	{
		return literal("");
	}

	static MutableComponent literal(String text)
	{
		return new MutableComponent(MutableComponent.Kind.LITERAL, text, null, new Object[0]);
	}

	static MutableComponent translatable(String key, Object... args)
	{
		return new MutableComponent(MutableComponent.Kind.TRANSLATABLE, key, null, args);
	}

	static MutableComponent translatableWithFallback(String key, String fallback, Object... args)
	{
		return new MutableComponent(MutableComponent.Kind.TRANSLATABLE, key, fallback, args);
	}

	static MutableComponent keybind(String name)
	{
		return new MutableComponent(MutableComponent.Kind.KEYBIND, name, null, new Object[0]);
	}
}
