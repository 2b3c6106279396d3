/*
 * Registers the mod's sound events through one deferred register and records a subtitle for each
 * one in language datagen. Every sound is a variable-range event whose id is the mod's resource
 * location for the given name. init must hand the register to the mod event bus, or the sounds are
 * never registered.
 */
package net.zensator.dreadful_curses;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.zensator.dreadful_curses.datagen.client.provider.LanguageDatagenProvider;

public final class DreadfulSounds
{
	private static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "dreadful_curses");
	
	/**
	 * Names group related sounds with dots, such as huntsmans_eye.using. The same name serves as
	 * both the registry path and the resource location path.
	 */
	public static final Supplier<SoundEvent> CURSED_TRANSFORMATION = createVariableRangeEvent("cursed.transformation", "Cursed Transformation");
	
	public static final Supplier<SoundEvent> LINGERING_CURSE_HEARTBEAT  = createVariableRangeEvent("lingering_curse.heartbeat", "Heartbeat");
	public static final Supplier<SoundEvent> LINGERING_CURSE_STARVATION = createVariableRangeEvent("lingering_curse.starvation", "Curse of Starvation");
	public static final Supplier<SoundEvent> LINGERING_CURSE_LEVITATION = createVariableRangeEvent("lingering_curse.levitation", "Curse of Levitation");
	
	public static final Supplier<SoundEvent> HUNTSMANS_EYE_USING       = createVariableRangeEvent("huntsmans_eye.using", "Casting Huntsman's Eye");
	public static final Supplier<SoundEvent> HUNTSMANS_EYE_INTERRUPTED = createVariableRangeEvent("huntsmans_eye.interrupted", "Interrupted Huntsman's Eye");
	public static final Supplier<SoundEvent> HUNTSMANS_EYE_ACTIVATED   = createVariableRangeEvent("huntsmans_eye.activated", "Activated Huntsman's Eye");
	public static final Supplier<SoundEvent> HUNTSMANS_EYE_REVEALED    = createVariableRangeEvent("huntsmans_eye.revealed", "Monster Revealed");
	
	public static final Supplier<SoundEvent> LYCANTHROPY_HUNGER = createVariableRangeEvent("lycanthropy.hunger", "Lycan Hungers");
	public static final Supplier<SoundEvent> LYCANTHROPY_CLAWS  = createVariableRangeEvent("lycanthropy.claws", "Lycan Claws");
	public static final Supplier<SoundEvent> LYCANTHROPY_LUNGE  = createVariableRangeEvent("lycanthropy.lunge", "Lycan Lunges");
	public static final Supplier<SoundEvent> LYCANTHROPY_BITE   = createVariableRangeEvent("lycanthropy.bite", "Lycan Bites");
	
	private static Supplier<SoundEvent> createVariableRangeEvent(String name, String englishName)
	{
		ResourceLocation id = DreadfulCurses.id(name);
		// toLanguageKey with the subtitles prefix gives subtitles.<namespace>.<path>, the key the
		// subtitle is written under. For LYCANTHROPY_BITE that is
		// subtitles.<namespace>.lycanthropy.bite.
		LanguageDatagenProvider.include(id.toLanguageKey("subtitles"), englishName);
		// The registry creates the SoundEvent lazily, and the captured id is the same resource
		// location that the subtitle key came from.
		return REGISTRY.register(name, () -> SoundEvent.createVariableRangeEvent(id));
	}
	
	public static void init(IEventBus bus)
	{
		REGISTRY.register(bus);
	}
}
