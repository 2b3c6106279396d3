/*
 * Builds base effect tooltip lines: each outer default method fetches the bare sentence from Inner
 * and passes it through line(), which puts it into " %s" with the base style, so callers get a
 * finished, indented line.
 */
package net.zensator.dreadful_curses.text.effect;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.zensator.tesseract.neoforge.lang.annotation.LangKey;
import net.zensator.tesseract.neoforge.lang.annotation.TextSubSection;
import net.zensator.tesseract.neoforge.lang.annotation.WithStyle;

public interface DreadfulBaseEffectText
{
	@LangKey(text = " %s", includeFallback = true, datagen = false)
	@WithStyle("geas_effect.base")
	MutableComponent line(Component text);
	
	/**
	 * Inner holds only the unwrapped sentences; tooltip output should go through the outer
	 * defaults so the line formatting is always applied.
	 */
	@TextSubSection(skipPath = true)
	Inner inner();
	
	interface Inner
	{
		@LangKey(text = "Absorbs blood and scales magic damage")
		MutableComponent increaseDamageByContainedBlood();
		
		@LangKey(text = "Half health targets are critically hit")
		MutableComponent halfHealthCrits();
	}
	
	default MutableComponent increaseDamageByContainedBlood()
	{
		return this.line(this.inner().increaseDamageByContainedBlood());
	}
	
	default MutableComponent halfHealthCrits()
	{
		return this.line(this.inner().halfHealthCrits());
	}
}
