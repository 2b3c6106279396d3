// Replacement for the helper library's tooltip Parser: writes a number as text with a given count of decimals.
package net.zensator.tesseract.neoforge.tooltip;

import java.util.Locale;

import net.minecraft.network.chat.Component;

public interface Parser<T>
{
	Parser<Number> DECIMAL = (value, decimals) -> Component.literal(String.format(Locale.ROOT, "%." + decimals + "f", value.doubleValue()));

	Parser<Float> FLOAT_PERCENTAGE = (value, decimals) -> Component.literal(DECIMAL.parse(value * 100, decimals).getString() + "%");

	Component parse(T value, int decimals);
}
