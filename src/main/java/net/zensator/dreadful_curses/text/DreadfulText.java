/*
 * Declares the mod's top-level text entries as annotated interface methods that return
 * MutableComponent; the tesseract lang annotations supply each key, its default English text and
 * its style, and effect() opens the nested effect text tree.
 */
package net.zensator.dreadful_curses.text;

import com.sammy.malum.core.systems.geas.GeasEffectType;

import net.minecraft.network.chat.MutableComponent;
import net.zensator.dreadful_curses.text.effect.DreadfulEffectText;
import net.zensator.tesseract.neoforge.lang.annotation.LangKey;
import net.zensator.tesseract.neoforge.lang.annotation.Parsed;
import net.zensator.tesseract.neoforge.lang.annotation.ParsedDecimal;
import net.zensator.tesseract.neoforge.lang.annotation.TextSubSection;
import net.zensator.tesseract.neoforge.lang.annotation.WithStyle;

public interface DreadfulText
{
	/**
	 * Wraps a translated keybind name in brackets; the effect text interfaces call this with
	 * ResourceLocation.toLanguageKey() of a keybind id.
	 */
	@LangKey(text = "[%s]", includeFallback = true, datagen = false)
	@WithStyle("keyword")
	MutableComponent boxedKeybind(@Parsed("keybind") String translationKey);
	
	@LangKey(text = "[%s]", includeFallback = true, datagen = false)
	@WithStyle("debug_info")
	MutableComponent boxedDebugInfo(@ParsedDecimal(1) float value);
	
	@LangKey(text = "Supersedes %s")
	@WithStyle("geas_supersedes")
	MutableComponent supersedesGeas(GeasEffectType geas);
	
	@TextSubSection
	DreadfulEffectText effect();
}
