/*
 * Declares the mod's geas types in one deferred registry under the dreadful_curses namespace. Each
 * static field goes through register, which first records the English name and tooltip for
 * language datagen and then queues a GeasEffectType built from an effect factory and a list of
 * required spirit types. The fields are set when the class loads, so the entries and their
 * language keys exist before init runs. init must then hand the registry to the mod event bus, or
 * none of the queued geas types are registered.
 */
package net.zensator.dreadful_curses;

import com.sammy.malum.core.systems.geas.GeasEffect;
import com.sammy.malum.core.systems.geas.GeasEffectType;
import com.sammy.malum.core.systems.registry.DeferredGeasTypes;
import com.sammy.malum.core.systems.registry.GeasHolder;
import com.sammy.malum.core.systems.registry.SpiritHolder;
import com.sammy.malum.core.systems.spirit.type.SpiritArcanaType;
import com.sammy.malum.registry.common.magic.MalumSpiritTypes;

import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.zensator.dreadful_curses.datagen.client.provider.LanguageDatagenProvider;
import net.zensator.dreadful_curses.geas.lycanthropy.LunarCurseGeas;
import net.zensator.dreadful_curses.geas.lycanthropy.LycanCurseGeas;
import net.zensator.dreadful_curses.geas.monsterhunter.MonsterHunterOathGeas;
import net.zensator.dreadful_curses.geas.vampirism.SanguineCurseGeas;
import net.zensator.dreadful_curses.geas.vampirism.UmbralCurseGeas;

public final class DreadfulGeasa
{
	/**
	 * Declared before the geas fields on purpose: static initializers run top to bottom, and every
	 * field below calls register, which uses this registry.
	 */
	private static final DeferredGeasTypes REGISTRY = DeferredGeasTypes.create("dreadful_curses");
	
	/**
	 * Needs both the infernal and aerial spirits, while each of the four curses below needs only
	 * the umbral spirit.
	 */
	public static final GeasHolder<GeasEffectType> OATH_OF_THE_MONSTER_HUNTER = register(
		"oath_of_the_monster_hunter",
		"Oath of the Monster Hunter",
		"To expunge all evil from the world",
		MonsterHunterOathGeas::new,
		List.of(
			MalumSpiritTypes.INFERNAL_SPIRIT,
			MalumSpiritTypes.AERIAL_SPIRIT
		)
	);
	
	public static final GeasHolder<GeasEffectType> SANGUINE_CURSE = register(
		"sanguine_curse",
		"Sanguine Curse",
		"Reject thy humanity",
		SanguineCurseGeas::new,
		List.of(
			MalumSpiritTypes.UMBRAL_SPIRIT
		)
	);
	
	public static final GeasHolder<GeasEffectType> UMBRAL_CURSE = register(
		"umbral_curse",
		"Umbral Curse",
		"Embrace the darkness",
		UmbralCurseGeas::new,
		List.of(
			MalumSpiritTypes.UMBRAL_SPIRIT
		)
	);
	
	public static final GeasHolder<GeasEffectType> LUNAR_CURSE = register(
		"lunar_curse",
		"Lunar Curse",
		"Answer the call of the moon",
		LunarCurseGeas::new,
		List.of(
			MalumSpiritTypes.UMBRAL_SPIRIT
		)
	);
	
	public static final GeasHolder<GeasEffectType> LYCAN_CURSE = register(
		"lycan_curse",
		"Lycan Curse",
		"Unleash the beast within",
		LycanCurseGeas::new,
		List.of(
			MalumSpiritTypes.UMBRAL_SPIRIT
		)
	);
	
	/**
	 * Lists every geas queued through register, as the holders the deferred registry keeps.
	 */
	public static Collection<DeferredHolder<GeasEffectType, ? extends GeasEffectType>> values()
	{
		return REGISTRY.getEntries();
	}
	
	private static GeasHolder<GeasEffectType> register(String name, String englishName, String subtext, Supplier<GeasEffect> geasEffect, List<SpiritHolder<SpiritArcanaType>> spiritTypes)
	{
		// Keys follow dreadful_curses.gui.geas.<name>, with the subtext under the same key plus
		// .tooltip; for LUNAR_CURSE that gives dreadful_curses.gui.geas.lunar_curse and
		// dreadful_curses.gui.geas.lunar_curse.tooltip.
		LanguageDatagenProvider.include("dreadful_curses.gui.geas." + name, englishName);
		LanguageDatagenProvider.include("dreadful_curses.gui.geas." + name + ".tooltip", subtext);
		// The GeasEffectType is built only when the registry resolves this supplier, and
		// geasEffect is passed on as a factory rather than called here.
		return REGISTRY.register(name, () -> new GeasEffectType(geasEffect, spiritTypes));
	}
	
	public static void init(IEventBus bus)
	{
		REGISTRY.register(bus);
	}
}
