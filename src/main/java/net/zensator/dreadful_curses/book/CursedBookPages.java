/*
 * Defines the entries of the curse book as suppliers of CodexEntryBuilder, each chained into pages
 * of headlines, text, geas descriptions and spirit infusion recipes. Each static field passes its
 * builder method to include, which appends it to VALUES in declaration order. values() then calls
 * every supplier, so both the screen's setupEntries and loadDatagen work from freshly built
 * builders in that order. The bloodlust entry also adds one page per blood tier, read from
 * built-in data during data generation or from the client level's registry otherwise.
 */
package net.zensator.dreadful_curses.book;

import com.google.common.collect.Lists;
import com.sammy.malum.client.screen.codex.WidgetDesignType;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.data.loading.DatagenModLoader;
import net.zensator.dreadful_curses.DreadfulComponents;
import net.zensator.dreadful_curses.DreadfulCurses;
import net.zensator.dreadful_curses.DreadfulGeasa;
import net.zensator.dreadful_curses.DreadfulItems;
import net.zensator.dreadful_curses.codex.CodexEntryBuilder;
import net.zensator.dreadful_curses.component.blood.BloodTier;
import net.zensator.dreadful_curses.datagen.builtin.BuiltinBloodTiers;
import net.zensator.dreadful_curses.text.DreadfulStyles;

public final class CursedBookPages
{
	/**
	 * Must stay declared above the entry fields: static initialisers run top to bottom, and
	 * include adds to this list while those fields are being set, so a list declared later would
	 * still be null.
	 */
	private static final List<Supplier<CodexEntryBuilder>> VALUES = Lists.newArrayList();

	/**
	 * Storing a supplier instead of a builder defers construction until values() is called.
	 */
	public static final Supplier<CodexEntryBuilder> ORIGIN = include(CursedBookPages::origin);

	private static CodexEntryBuilder origin()
	{
		return new CodexEntryBuilder("origin", DreadfulItems.ENCYCLOPEDIA_OF_CURSES, "Encyclopedia of Curses", "Dreadful curses upon thy soul", 0, 0, true)
			.withTitleStyle(DreadfulStyles.BOOK_ENTRY_TITLE_VAMPIRIC)
			.design(WidgetDesignType.GRAND, WidgetDesignType.FrameType.WITHERED, WidgetDesignType.FillingType.DARK)
			.addPage()
			.headline(
				"Encyclopedia of Curses",
				"Upon the revelation of geasa, the question has always lingered in the back of my mind: what may take place if one deliberately imbues oneself with a curse? This book appears to have my answers. These curses come with an overwhelming sense of dread that I can't quite shake off. Perhaps I should exercise caution before bestowing one upon myself..."
			)
			.end()
			.addPage()
			.text("Curses weigh heavy on one's soul. As such, an individual may only have one active at any given point in time. That being said, these curses do not seem to be so powerful that I cannot forswear them like any other geas. Doing so will not be without penalties however, temporary though they may be.")
			.end();
	}

	public static final Supplier<CodexEntryBuilder> OATH_OF_THE_MONSTER_HUNTER = include(CursedBookPages::oathOfTheMonsterHunter);

	private static CodexEntryBuilder oathOfTheMonsterHunter()
	{
		// Geas entries pass the DreadfulGeasa value both to the builder and to the geas page,
		// which takes two text blocks, one per argument after the geas.
		return new CodexEntryBuilder(DreadfulGeasa.OATH_OF_THE_MONSTER_HUNTER, "Oath of the Monster Hunter", "To expunge all evil from the world", 0, -2, false)
			.withTitleStyle(DreadfulStyles.BOOK_ENTRY_TITLE_GOOD)
			.design(WidgetDesignType.GILDED, WidgetDesignType.FrameType.RUNEWOOD, WidgetDesignType.FillingType.PAPER)
			.addPage()
			.geas(
				DreadfulGeasa.OATH_OF_THE_MONSTER_HUNTER,
				"Destroy all evil.\n" +
					"- Fighting monsters grants Bolstering Might\n" +
					"- Monsters struggle to track you\n" +
					"- Negative effects are half as long",

				"Practice what you preach.\n" +
					"- Hurting innocents brings you Guilt\n" +
					"- Cursed items are forbidden"
			)
			.end();
	}

	public static final Supplier<CodexEntryBuilder> MEDALLION_OF_THE_HUNTSMANS_THIRD_EYE = include(CursedBookPages::medallionOfTheHuntsmansThirdEye);

	private static CodexEntryBuilder medallionOfTheHuntsmansThirdEye()
	{
		return new CodexEntryBuilder("medallion_of_the_huntsmans_third_eye", DreadfulItems.MEDALLION_OF_THE_HUNTSMANS_THIRD_EYE, "Medallion of the Huntsman's Third Eye", "Show thyself, creatures of the night", -1, -2, false)
			.withTitleStyle(DreadfulStyles.BOOK_ENTRY_TITLE_GOOD)
			.design(WidgetDesignType.SMALL, WidgetDesignType.FrameType.RUNEWOOD, WidgetDesignType.FillingType.PAPER)
			.addPage()
			.headline(
				"Medallion of the Huntsman's Third Eye",
				"Monsters have eluded me for too long. This medallion promises to remedy my struggle. Once activated, it will reveal all nearby monsters for a brief moment. Cursed beings especially become quite noticeable." +
					"\n\n" +
					"This medallion resonates with those who have sworn the Oath of the Monster Hunter, granting a significant increase to its area of effect."
			)
			.end()
			.addPage()
			.recipeSpiritInfusion(DreadfulItems.MEDALLION_OF_THE_HUNTSMANS_THIRD_EYE)
			.end();
	}

	public static final Supplier<CodexEntryBuilder> SHIFTERS_BANE = include(CursedBookPages::shiftersBane);

	private static CodexEntryBuilder shiftersBane()
	{
		// Kept in a variable rather than returned directly, so the loop below can append recipe
		// pages after the headline.
		CodexEntryBuilder builder = new CodexEntryBuilder("shifters_bane", DreadfulItems.SHIFTERS_BANE_BOTTLE, "Shifter's Bane", "I know what you are", 1, -2, false)
			.withTitleStyle(DreadfulStyles.BOOK_ENTRY_TITLE_GOOD)
			.design(WidgetDesignType.SMALL, WidgetDesignType.FrameType.RUNEWOOD, WidgetDesignType.FillingType.PAPER)
			.addPage()
			.headline(
				"Shifter's Bane",
				"Those who are willing to cast aside their humanity and bestow a curse upon themselves are most vile. Some are capable of transforming into more powerful or elusive forms. This elixer proves capable of hindering such transformations."
			)
			.end();

		// Adds one spirit infusion recipe page per bottle variant and the arrow, in the order
		// listed here.
		for (ItemLike item : new ItemLike[]{
			DreadfulItems.SHIFTERS_BANE_BOTTLE,
			DreadfulItems.SHIFTERS_BANE_SPLASH_BOTTLE,
			DreadfulItems.SHIFTERS_BANE_LINGERING_BOTTLE,
			DreadfulItems.SHIFTERS_BANE_ARROW
		})
		{
			builder.addPage().recipeSpiritInfusion(item).end();
		}

		return builder;
	}

	public static final Supplier<CodexEntryBuilder> BLOODLUST = include(CursedBookPages::bloodlust);

	private static CodexEntryBuilder bloodlust()
	{
		CodexEntryBuilder builder = new CodexEntryBuilder("bloodlust", DreadfulItems.BLOODLUST, "Bloodlust", "Dipped in the blood of your victims", -1, 2, false)
			.withTitleStyle(DreadfulStyles.BOOK_ENTRY_TITLE_VAMPIRIC)
			.design(WidgetDesignType.SMALL, WidgetDesignType.FrameType.WITHERED, WidgetDesignType.FillingType.DARK)
			.addPage()
			.headline(
				"Bloodlust",
				"It seems the tales of sanguimancers may have had a modicum of truth to them. This dagger absorbs the blood of its victims, empowering the blade the more blood it contains within. The quality of the blood definitely has an effect on its strength as well."
			)
			.end()
			.addPage()
			.recipeSpiritInfusion(DreadfulItems.BLOODLUST)
			.end();

		// Tier pages follow the recipe page in ascending damage order; if bloodTiers returns an
		// empty list, the entry has only its headline and recipe pages.
		for (BloodTierEntry entry : bloodTiers())
		{
			ItemStack bottle = new ItemStack(DreadfulItems.BLOOD_BOTTLE);
			// A reference exists only in the registry branch of bloodTiers, so during data
			// generation the bottle is left without a BLOOD_TIER component.
			if (entry.reference().isPresent())
			{
				bottle.set(DreadfulComponents.BLOOD_TIER, entry.reference().get());
			}
			// Runs after the component is set, so the check sees the stack as it will be
			// displayed.
			bottle.getItem().verifyComponentsAfterLoad(bottle);

			// Both keys come from the tier id; for an id ns:foo they are
			// dreadful_curses.bloodlust.blood_tier.ns.foo for the title and the same key with
			// .text appended for the body.
			builder.addPage()
				.headlineRaw(
					entry.id().toLanguageKey("dreadful_curses.bloodlust.blood_tier"),
					bottle,
					entry.id().toLanguageKey("dreadful_curses.bloodlust.blood_tier", "text")
				)
				.end();
		}

		return builder;
	}

	/**
	 * Pairs a tier with its id and, outside data generation, its registry reference, so both
	 * branches of bloodTiers can feed the same page-building loop.
	 */
	private record BloodTierEntry(
		ResourceLocation id,
		BloodTier tier,
		Optional<Holder.Reference<BloodTier>> reference
	)
	{
	}

	private static List<BloodTierEntry> bloodTiers()
	{
		Stream<BloodTierEntry> stream;
		// During data generation no game level exists, so the built-in tiers are used, with ids
		// made from their lookup names and no reference.
		if (DatagenModLoader.isRunningDataGen())
		{
			stream = BuiltinBloodTiers.values()
				.values()
				.stream()
				.map((tier) -> new BloodTierEntry(DreadfulCurses.id(BuiltinBloodTiers.lookupName(tier)), tier, Optional.empty()));
		}
		else
		{
			ClientLevel level = Minecraft.getInstance().level;
			// With no client level loaded there is no registry to read, so no tier pages are
			// produced.
			if (level == null)
			{
				return List.of();
			}
			// lookupOrThrow throws if the blood tier registry is absent from the level's registry
			// access, rather than returning an empty list.
			stream = level.registryAccess()
				.lookupOrThrow(BloodTier.KEY)
				.listElements()
				.map((reference) -> new BloodTierEntry(reference.getKey().location(), reference.value(), Optional.of(reference)));
		}
		// Sorts ascending by damageAdditional; Stream.sorted is stable here, so tiers with equal
		// values keep their source order.
		return stream.sorted(Comparator.comparing((entry) -> entry.tier().damageAdditional()))
			.toList();
	}

	public static final Supplier<CodexEntryBuilder> SANGUINE_CURSE = include(CursedBookPages::sanguineCurse);

	private static CodexEntryBuilder sanguineCurse()
	{
		return new CodexEntryBuilder(DreadfulGeasa.SANGUINE_CURSE, "Sanguine Curse", "Reject thy humanity", 0, 2, false)
			.withTitleStyle(DreadfulStyles.BOOK_ENTRY_TITLE_VAMPIRIC)
			.design(WidgetDesignType.DEFAULT, WidgetDesignType.FrameType.WITHERED, WidgetDesignType.FillingType.DARK)
			.addPage()
			.geas(
				DreadfulGeasa.SANGUINE_CURSE,
				"Reject your humanity.\n" +
					"-Dark Vision\n" +
					"-Steal the life of your enemies, which heals and feeds you",

				"The sun is a deadly laser.\n" +
					"-Your dark vision lacks color\n" +
					"-Natural sunlight burns\n" +
					"-Only blood satiates you"
			)
			.end();
	}

	public static final Supplier<CodexEntryBuilder> UMBRAL_CURSE = include(CursedBookPages::umbralCurse);

	private static CodexEntryBuilder umbralCurse()
	{
		return new CodexEntryBuilder(DreadfulGeasa.UMBRAL_CURSE, "Umbral Curse", "Embrace the darkness", 0, 3, false)
			.withTitleStyle(DreadfulStyles.BOOK_ENTRY_TITLE_VAMPIRIC)
			.design(WidgetDesignType.GILDED, WidgetDesignType.FrameType.WITHERED, WidgetDesignType.FillingType.DARK)
			.addPage()
			.geas(
				DreadfulGeasa.UMBRAL_CURSE,
				"Evolve your vampirism to its pinnacle.\n" +
					"-Improved Dark Vision\n" +
					"-Improved life steal and life feed\n" +
					"-Transform into a bat, granting flight and protection from the sun",

				"Consequences of immortality.\n" +
					"-You are undead\n" +
					"-Your desire for blood grows ever stronger\n" +
					"-While transformed, your power is greatly reduced"
			)
			.end();
	}

	public static final Supplier<CodexEntryBuilder> LUNAR_CURSE = include(CursedBookPages::lunarCurse);

	private static CodexEntryBuilder lunarCurse()
	{
		return new CodexEntryBuilder(DreadfulGeasa.LUNAR_CURSE, "Lunar Curse", "Answer the call of the moon", 2, 0, false)
			.withTitleStyle(DreadfulStyles.BOOK_ENTRY_TITLE_LUNAR)
			.design(WidgetDesignType.DEFAULT, WidgetDesignType.FrameType.WITHERED, WidgetDesignType.FillingType.DARK)
			.addPage()
			.geas(
				DreadfulGeasa.LUNAR_CURSE,
				"Thrill of the hunt.\n" +
					"-Dark Vision\n" +
					"-Movement does not exhaust you\n" +
					"-Nearby pack grants Bolstering Might",

				"The beast hungers.\n" +
					"-Addiction to slaughter\n" +
					"-Only raw meat satisfies your hunger"
			)
			.end();
	}

	public static final Supplier<CodexEntryBuilder> LYCAN_CURSE = include(CursedBookPages::lycanCurse);

	private static CodexEntryBuilder lycanCurse()
	{
		return new CodexEntryBuilder(DreadfulGeasa.LYCAN_CURSE, "Lycan Curse", "Unleash the beast within", 3, 0, false)
			.withTitleStyle(DreadfulStyles.BOOK_ENTRY_TITLE_LUNAR)
			.design(WidgetDesignType.GILDED, WidgetDesignType.FrameType.WITHERED, WidgetDesignType.FillingType.DARK)
			.addPage()
			.geas(
				DreadfulGeasa.LYCAN_CURSE,
				"Evolve your lycanthropy to its pinnacle.\n" +
					"-Moonlight boosts vitality\n" +
					"-Transform into a large wolf, granting powerful claw attacks with spirit collection",

				"Impaled by malice.\n" +
					"-Malignant weapons always critically hit you\n" +
					"-While transformed, weapons are significantly less effective"
			)
			.end();
	}

	/**
	 * Appends the supplier to VALUES and returns it unchanged, so each field both registers its
	 * entry and keeps a handle to it.
	 */
	private static Supplier<CodexEntryBuilder> include(Supplier<CodexEntryBuilder> entry)
	{
		VALUES.add(entry);
		return entry;
	}

	/**
	 * Builds every entry afresh and calls includeDatagen on each.
	 */
	public static void loadDatagen()
	{
		values().forEach(CodexEntryBuilder::includeDatagen);
	}

	public static List<CodexEntryBuilder> values()
	{
		// Each call runs every supplier again, so it returns new builder objects each time rather
		// than cached ones, in declaration order.
		return VALUES.stream().map(Supplier::get).toList();
	}
}
