/*
 * Builds the fixed set of blood tiers and keeps each one under a short name in a name-to-tier map
 * and a tier-to-name map. Creating each tier also queues its English strings (tier name, bottle
 * item name, codex headline and codex text) with the language provider. Other datagen code reads
 * the tiers back through values(), gets a name from lookupName, or gets a registry key from
 * getKey. All of this happens during static initialization, so the language entries exist only
 * once something has touched this class.
 */
package net.zensator.dreadful_curses.datagen.builtin;

import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Rarity;
import net.zensator.dreadful_curses.DreadfulCurses;
import net.zensator.dreadful_curses.DreadfulTags;
import net.zensator.dreadful_curses.component.blood.BloodTier;
import net.zensator.dreadful_curses.datagen.client.provider.LanguageDatagenProvider;

public final class BuiltinBloodTiers
{
	/**
	 * Both maps must be declared above the tier constants: static fields are initialized top to
	 * bottom, so create would otherwise find them null.
	 */
	private static final Map<String, BloodTier> VALUES      = Maps.newHashMap();
	/**
	 * Keyed by the tier object itself, so lookups depend on BloodTier's equals and hashCode, and
	 * two equal tiers would share one entry.
	 */
	private static final Map<BloodTier, String> NAME_LOOKUP = Maps.newHashMap();
	
	public static final BloodTier BESTIAL = create("bestial", "Bestial", "Mundane creatures, such as animals and monsters, bear bestial blood. This is the weakest of all bloods, only granting a small amount of strength to the dagger.",
			new BloodTier(
					Rarity.COMMON,
					0x480000,
					new BloodTier.EntityPredicate(
							Optional.empty(),
							Optional.empty()
					),
					2F,
					new BloodTier.Food(
							3,
							1.8F,
							List.of()
					),
					Optional.empty()
			)
	);
	public static final BloodTier MORTAL = create("mortal", "Mortal", "Sapience is a beautiful thing, though the blood yielded by such creatures is noticeably stronger than that of the common farm animal. I best be careful not to do away with my morals...",
			new BloodTier(
					Rarity.COMMON,
					0xA10000,
					new BloodTier.EntityPredicate(
							Optional.of(DreadfulTags.EntityTypes.MORTAL_BLOODED),
							Optional.empty()
					),
					4F,
					new BloodTier.Food(
							8,
							12.8F,
							List.of()
					),
					Optional.empty()
			)
	);
	public static final BloodTier INNOCENT = create("innocent", "Innocent", "Betrayal. Only the most twisted amongst us would think of doing such a thing. Though, the void does not lie... Blood of a friend slain by its most trusted ally is described to be quite powerful.",
			new BloodTier(
					Rarity.UNCOMMON,
					0xE125DA,
					new BloodTier.EntityPredicate(
							Optional.empty(),
							Optional.of(true)
					),
					6F,
					new BloodTier.Food(
							12,
							12.8F,
							List.of()
					),
					Optional.of(
							new BloodTier.Particles(
									0xFFFFFF,
									0.75F
							)
					)
			)
	);
	public static final BloodTier LEGENDARY = create("legendary", "Legendary", "Whether it be an ancient dragon, an undead abomination, or a guardian of cities long lost to time, it is no secret that the blood of such creatures yields immense power.",
			new BloodTier(
					Rarity.UNCOMMON,
					0xE67600,
					new BloodTier.EntityPredicate(
							Optional.of(DreadfulTags.EntityTypes.LEGENDARY_BLOODED),
							Optional.empty()
					),
					8F,
					new BloodTier.Food(
							20,
							20F,
							List.of()
					),
					Optional.of(
							new BloodTier.Particles(
									0xD7C100,
									0.75F
							)
					)
			)
	);
	
	/**
	 * Records the tier in both maps and queues four translations, all keyed from the namespaced id
	 * made from name. toLanguageKey(prefix) yields prefix.namespace.path. For "bestial" that gives
	 * keys such as blood_tier.<namespace>.bestial with the value "Bestial", and the bottle key
	 * with "Bestial Blood Bottle". The codex text key gets ".text" appended. A repeated name would
	 * overwrite its earlier map entry and translations. The tier is returned as passed, so the
	 * constants hold the exact instance stored in the maps.
	 */
	private static BloodTier create(String name, String englishName, String codexText, BloodTier tier)
	{
		VALUES.put(name, tier);
		NAME_LOOKUP.put(tier, name);
		ResourceLocation id = DreadfulCurses.id(name);
		LanguageDatagenProvider.include(id.toLanguageKey("blood_tier"), englishName);
		LanguageDatagenProvider.include(id.toLanguageKey("item.dreadful_curses.blood_bottle"), englishName + " Blood Bottle");
		LanguageDatagenProvider.include(id.toLanguageKey("malum.gui.book.entry.page.headline.dreadful_curses.bloodlust.blood_tier"), englishName + " Blood");
		LanguageDatagenProvider.include(id.toLanguageKey("malum.gui.book.entry.page.text.dreadful_curses.bloodlust.blood_tier", "text"), codexText);
		return tier;
	}
	
	/**
	 * A read-only view rather than a copy, so it reflects the live map. Its HashMap iteration
	 * order is unspecified.
	 */
	public static Map<String, BloodTier> values()
	{
		return Collections.unmodifiableMap(VALUES);
	}
	
	/**
	 * Returns null for any tier that did not pass through create.
	 */
	public static String lookupName(BloodTier tier)
	{
		return NAME_LOOKUP.get(tier);
	}
	
	/**
	 * Pairs the tier's stored name with the BloodTier.KEY registry. For MORTAL the location is
	 * DreadfulCurses.id("mortal").
	 */
	public static ResourceKey<BloodTier> getKey(BloodTier tier)
	{
		return ResourceKey.create(BloodTier.KEY, DreadfulCurses.id(lookupName(tier)));
	}
}
