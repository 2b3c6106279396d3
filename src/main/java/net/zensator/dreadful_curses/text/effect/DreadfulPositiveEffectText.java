/*
 * Produces positive effect tooltip lines in the same two layers as the negative text: Inner holds
 * the sentences, and the outer defaults wrap each one in line() under malum.effect.positive. Some
 * sentences carry a <name> placeholder that is filled by an Inner default method tagged
 * @PlaceholderKey. That method looks up a DreadfulKeybinds id and renders it through
 * DreadfulCurses.text().boxedKeybind, so the current key binding shows in brackets.
 */
package net.zensator.dreadful_curses.text.effect;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.zensator.dreadful_curses.DreadfulCurses;
import net.zensator.dreadful_curses.DreadfulKeybinds;
import net.zensator.tesseract.neoforge.lang.annotation.LangKey;
import net.zensator.tesseract.neoforge.lang.annotation.PlaceholderKey;
import net.zensator.tesseract.neoforge.lang.annotation.TextSubSection;
import net.zensator.tesseract.neoforge.lang.annotation.WithStyle;

public interface DreadfulPositiveEffectText
{
	/**
	 * Positive lines use the existing malum.effect.positive key instead of their own text, like
	 * the negative counterpart.
	 */
	@LangKey(value = "malum.effect.positive", datagen = false)
	@WithStyle("geas_effect.positive")
	MutableComponent line(Component text);
	
	@TextSubSection(skipPath = true)
	Inner inner();
	
	interface Inner
	{
		@LangKey(text = "Fighting monsters grants Bolstering Might")
		MutableComponent fightingMonstersGrantsBolsteringMight();
		
		@LangKey(text = "Monsters struggle to track you")
		MutableComponent monstersStruggleToTrackYou();
		
		/**
		 * Supplies <dark_vision_keybind> for both dark vision sentences; the id's language key
		 * names the keybind translation that is passed to boxedKeybind.
		 */
		@PlaceholderKey("dark_vision_keybind")
		default MutableComponent darkVisionKeybind()
		{
			ResourceLocation id = DreadfulKeybinds.TOGGLE_EYES_OF_THE_NIGHT.id();
			return DreadfulCurses.text().boxedKeybind(id.toLanguageKey());
		}
		
		/**
		 * The colorless and improved variants share the same keybind placeholder.
		 */
		@LangKey(text = "Your eyes see colorlessly in the dark <dark_vision_keybind>")
		MutableComponent darkVision();
		
		@LangKey(text = "Your eyes see clearly in the dark <dark_vision_keybind>")
		MutableComponent darkVisionImproved();
		
		@PlaceholderKey("transformation_keybind")
		default MutableComponent transformationKeybind()
		{
			ResourceLocation id = DreadfulKeybinds.TOGGLE_TRANSFORMATION.id();
			return DreadfulCurses.text().boxedKeybind(id.toLanguageKey());
		}
		
		/**
		 * The %s takes the entity type argument, while <transformation_keybind> comes from the
		 * placeholder method above, so one call mixes a positional argument with a placeholder.
		 */
		@LangKey(text = "You can transform into a %s <transformation_keybind>")
		MutableComponent canTransform(EntityType<?> entityType);
		
		@LangKey(text = "Protected from sunlight")
		MutableComponent protectedFromSunlight();
		
		@LangKey(text = "Sprinting, swimming, and jumping does not exhaust you")
		MutableComponent noMovementExhaustion();
		
		@LangKey(text = "Moonlight boosts your vitality")
		MutableComponent moonlightVitality();
		
		@LangKey(text = "Nearby pack members grant Bolstering Might")
		MutableComponent packTactics();
		
		@LangKey(text = "Your claws deal extra damage and yield spirit collection")
		MutableComponent clawAttacks();
		
		/**
		 * Its placeholder method sits just below; the tag name, not the order of declarations,
		 * ties the two together.
		 */
		@LangKey(text = "You can lunge forward executing low health creatures <lycan_lunge_keybind>")
		MutableComponent lycanLunge();
		
		@PlaceholderKey("lycan_lunge_keybind")
		default MutableComponent lycanLungeKeybind()
		{
			ResourceLocation id = DreadfulKeybinds.LYCAN_LUNGE.id();
			return DreadfulCurses.text().boxedKeybind(id.toLanguageKey());
		}
	}
	
	/**
	 * Each wrapper below returns the Inner sentence already wrapped by line().
	 */
	default MutableComponent fightingMonstersGrantsBolsteringMight()
	{
		return this.line(this.inner().fightingMonstersGrantsBolsteringMight());
	}
	
	default MutableComponent monstersStruggleToTrackYou()
	{
		return this.line(this.inner().monstersStruggleToTrackYou());
	}
	
	default MutableComponent darkVision()
	{
		return this.line(this.inner().darkVision());
	}
	
	default MutableComponent darkVisionImproved()
	{
		return this.line(this.inner().darkVisionImproved());
	}
	
	/**
	 * The only wrapper that takes an argument; it passes it unchanged to Inner.canTransform.
	 */
	default MutableComponent canTransform(EntityType<?> entityType)
	{
		return this.line(this.inner().canTransform(entityType));
	}
	
	default MutableComponent protectedFromSunlight()
	{
		return this.line(this.inner().protectedFromSunlight());
	}
	
	default MutableComponent noMovementExhaustion()
	{
		return this.line(this.inner().noMovementExhaustion());
	}
	
	default MutableComponent moonlightVitality()
	{
		return this.line(this.inner().moonlightVitality());
	}
	
	default MutableComponent packTactics()
	{
		return this.line(this.inner().packTactics());
	}
	
	default MutableComponent clawAttacks()
	{
		return this.line(this.inner().clawAttacks());
	}
	
	default MutableComponent lycanLunge()
	{
		return this.line(this.inner().lycanLunge());
	}
}
