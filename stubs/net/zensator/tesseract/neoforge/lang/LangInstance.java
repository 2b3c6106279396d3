// Replacement for the helper library's LangInstance: implements an annotated text interface with translatable
// components, and hands its English texts to the language data provider.
package net.zensator.tesseract.neoforge.lang;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.neoforged.neoforge.common.data.LanguageProvider;
import net.zensator.tesseract.api.Assert;
import net.zensator.tesseract.neoforge.lang.annotation.LangKey;
import net.zensator.tesseract.neoforge.lang.annotation.PlaceholderKey;
import net.zensator.tesseract.neoforge.lang.annotation.TextSubSection;
import net.zensator.tesseract.neoforge.lang.annotation.WithStyle;

public final class LangInstance<T>
{
	private static final Pattern ARGUMENT = Pattern.compile("%s");
	private static final Pattern PLACEHOLDER = Pattern.compile("<([a-z0-9_.]+)>");

	private interface Invoker
	{
		Object invoke(Object proxy, Object[] args) throws Throwable;
	}

	private final LangManager manager;
	private final Class<T> type;
	private final Map<String, String> texts = new LinkedHashMap<>();
	private T lang;

	LangInstance(LangManager manager, Class<T> type)
	{
		this.manager = manager;
		this.type = type;
	}

	public LangInstance<T> load()
	{
		this.lang = create(this.type, this.manager.modId);
		return this;
	}

	public T lang()
	{
		return this.lang;
	}

	public void datagen(LanguageProvider provider)
	{
		this.texts.forEach(provider::add);
	}

	private <I> I create(Class<I> type, String path)
	{
		Map<String, Method> placeholders = new HashMap<>();
		Map<Method, Invoker> invokers = new HashMap<>();
		for (Method method : type.getMethods())
		{
			PlaceholderKey placeholder = method.getAnnotation(PlaceholderKey.class);
			if (placeholder != null)
			{
				placeholders.put(placeholder.value(), method);
			}
		}
		for (Method method : type.getMethods())
		{
			LangKey key = method.getAnnotation(LangKey.class);
			TextSubSection section = method.getAnnotation(TextSubSection.class);
			if (key != null)
			{
				invokers.put(method, entry(method, key, path, placeholders));
			}
			else if (section != null)
			{
				Object child = create(method.getReturnType(), section.skipPath() ? path : path + "." + snake(method.getName()));
				invokers.put(method, (proxy, args) -> child);
			}
			else if (!method.isDefault())
			{
				throw new IllegalStateException("Text method " + method + " has no @LangKey");
			}
		}
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) ->
		{
			Invoker invoker = invokers.get(method);
			return invoker != null ? invoker.invoke(proxy, args) : InvocationHandler.invokeDefault(proxy, method, args);
		}));
	}

	// Each %s and then each <name> of the text becomes a numbered argument: the method's arguments first, then the
	// placeholders in order of appearance.
	private Invoker entry(Method method, LangKey key, String path, Map<String, Method> placeholders)
	{
		String id = key.value().isEmpty() ? path + "." + snake(method.getName()) : key.value();
		List<Function<Object, Component>> parsers = Arrays.stream(method.getParameters()).map(this.manager::parserFor).toList();
		List<Method> fills = new ArrayList<>();
		int[] next = {0};
		String text = ARGUMENT.matcher(key.text()).replaceAll(match -> "%" + ++next[0] + "\\$s");
		text = PLACEHOLDER.matcher(text).replaceAll(match ->
		{
			Method fill = placeholders.get(match.group(1));
			Assert.notNull(fill, "No @PlaceholderKey(\"" + match.group(1) + "\") for " + method);
			if (!fills.contains(fill))
			{
				fills.add(fill);
			}
			return "%" + (parsers.size() + fills.indexOf(fill) + 1) + "\\$s";
		});
		if (!text.isEmpty() && key.datagen())
		{
			this.texts.put(id, text);
		}
		String fallback = key.includeFallback() ? text : null;
		WithStyle withStyle = method.getAnnotation(WithStyle.class);
		Style style = withStyle == null ? Style.EMPTY : this.manager.styleFor(withStyle.value());
		return (proxy, args) ->
		{
			Object[] values = new Object[parsers.size() + fills.size()];
			for (int i = 0; i < values.length; i++)
			{
				values[i] = i < parsers.size() ? parsers.get(i).apply(args[i]) : InvocationHandler.invokeDefault(proxy, fills.get(i - parsers.size()));
			}
			MutableComponent component = fallback == null ? Component.translatable(id, values) : Component.translatableWithFallback(id, fallback, values);
			return component.setStyle(style);
		};
	}

	private static String snake(String name)
	{
		return name.replaceAll("([A-Z])", "_$1").toLowerCase(Locale.ROOT);
	}
}
