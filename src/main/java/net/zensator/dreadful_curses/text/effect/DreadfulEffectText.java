/*
 * Groups the tooltip text for effects: when() gives the section headers, while base, positive and
 * negative give the line builders for each kind of effect.
 */
package net.zensator.dreadful_curses.text.effect;

import net.minecraft.network.chat.MutableComponent;
import net.zensator.tesseract.neoforge.lang.annotation.LangKey;
import net.zensator.tesseract.neoforge.lang.annotation.TextSubSection;
import net.zensator.tesseract.neoforge.lang.annotation.WithStyle;

public interface DreadfulEffectText
{
	@TextSubSection
	WhenHeader when();
	
	@TextSubSection
	DreadfulBaseEffectText base();
	
	@TextSubSection
	DreadfulPositiveEffectText positive();
	
	@TextSubSection
	DreadfulNegativeEffectText negative();
	
	interface WhenHeader
	{
		/**
		 * held and sworn reuse existing keys by value with datagen off, while transformed and
		 * forsworn define their own English text.
		 */
		@LangKey(value = "item.modifiers.hand", datagen = false)
		@WithStyle("gray")
		MutableComponent held();
		
		@LangKey(value = "malum.gui.geas.sworn", datagen = false)
		@WithStyle("geas_header")
		MutableComponent sworn();
		
		@LangKey(text = "When Transformed:")
		@WithStyle("geas_header")
		MutableComponent transformed();
		
		@LangKey(text = "When Forsworn:")
		@WithStyle("geas_header")
		MutableComponent forsworn();
	}
}
