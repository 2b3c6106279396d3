/*
 * Defines the mod's items. Each field uses create to build an ItemHolder tied to the shared
 * DeferredRegister.Items, give it a sort order and index it by id. It then chains tags, a model
 * and sometimes a dispenser listener before calling register. The nested Registry owns the
 * deferred register and a map from id string to holder, which values and valueOf read. init must
 * pass the mod event bus to the deferred register so the items are actually registered.
 */
package net.zensator.dreadful_curses;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.DispenserBlock;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.zensator.dreadful_curses.datagen.client.provider.ItemModelsDatagenProvider;
import net.zensator.dreadful_curses.item.BloodBottleItem;
import net.zensator.dreadful_curses.item.BloodlustItem;
import net.zensator.dreadful_curses.item.CursedResonanceItem;
import net.zensator.dreadful_curses.item.EncyclopediaOfCursesItem;
import net.zensator.dreadful_curses.item.huntsmanseye.MedallionOfTheHuntsmansThirdEyeItem;
import net.zensator.dreadful_curses.item.shiftersbane.ShiftersBaneArrowItem;
import net.zensator.dreadful_curses.item.shiftersbane.ShiftersBaneBottleItem;
import net.zensator.dreadful_curses.item.shiftersbane.ShiftersBaneSplashBottleItem;
import net.zensator.tesseract.neoforge.registry.SortOrder;
import net.zensator.tesseract.neoforge.registry.common.CommonModelBuilders;
import net.zensator.tesseract.neoforge.registry.holder.ItemHolder;

public final class DreadfulItems
{
	public static final ItemHolder<EncyclopediaOfCursesItem> ENCYCLOPEDIA_OF_CURSES = create(
		"encyclopedia_of_curses",
		"Encyclopedia of Curses",
		EncyclopediaOfCursesItem::new,
		DreadfulSortOrder.BOOK
	).withModelBuilder(CommonModelBuilders::generated).register();
	
	public static final ItemHolder<CursedResonanceItem> CURSED_RESONANCE = create(
		"cursed_resonance",
		"Cursed Resonance",
		CursedResonanceItem::new,
		DreadfulSortOrder.RESOURCES
	).withModelBuilder(CommonModelBuilders::generated).register();
	
	/**
	 * Blood Bottle and Bloodlust get their models from ItemModelsDatagenProvider methods through
	 * withModel, instead of a CommonModelBuilders builder.
	 */
	public static final ItemHolder<BloodBottleItem> BLOOD_BOTTLE = create(
		"blood_bottle",
		"Blood Bottle",
		BloodBottleItem::new,
		DreadfulSortOrder.RESOURCES
	).tag(DreadfulTags.Items.VAMPIRE_FOODS)
		.withModel(ItemModelsDatagenProvider::bloodTieredGenerated)
		.register();
	
	/**
	 * Carries both the vanilla swords tag and the mod's cursed item tag.
	 */
	public static final ItemHolder<BloodlustItem> BLOODLUST = create(
		"bloodlust",
		"Bloodlust",
		BloodlustItem::new,
		DreadfulSortOrder.GEAR
	).tag(ItemTags.SWORDS, DreadfulTags.Items.CURSED)
		.withModel(ItemModelsDatagenProvider::bloodTieredHandheld)
		.register();
	
	public static final ItemHolder<MedallionOfTheHuntsmansThirdEyeItem> MEDALLION_OF_THE_HUNTSMANS_THIRD_EYE = create(
		"medallion_of_the_huntsmans_third_eye",
		"Medallion of the Huntsman's Third Eye",
		MedallionOfTheHuntsmansThirdEyeItem::new,
		DreadfulSortOrder.GEAR
	).withModelBuilder(CommonModelBuilders::generated).register();
	
	/**
	 * The four shifter's bane items share the SHIFTERS_BANE position and are ranked among
	 * themselves by the value passed to and: 0 for the drinkable bottle through 3 for the arrow.
	 */
	public static final ItemHolder<ShiftersBaneBottleItem> SHIFTERS_BANE_BOTTLE = create(
		"shifters_bane",
		"Bottle of Shifter's Bane",
		ShiftersBaneBottleItem::new,
		DreadfulSortOrder.SHIFTERS_BANE.and(0)
	).withModelBuilder(CommonModelBuilders::generated).register();
	
	/**
	 * The splash and lingering items share ShiftersBaneSplashBottleItem and differ only in the
	 * boolean, which is true for lingering. The registration listener hands the item to
	 * DispenserBlock::registerProjectileBehavior so a dispenser fires it as a projectile.
	 */
	public static final ItemHolder<ShiftersBaneSplashBottleItem> SHIFTERS_BANE_SPLASH_BOTTLE = create(
		"shifters_bane_splash",
		"Splash Bottle of Shifter's Bane",
		p -> new ShiftersBaneSplashBottleItem(p, false),
		DreadfulSortOrder.SHIFTERS_BANE.and(1)
	).withModelBuilder(CommonModelBuilders::generated)
		.withRegistrationListener(DispenserBlock::registerProjectileBehavior)
		.register();
	public static final ItemHolder<ShiftersBaneSplashBottleItem> SHIFTERS_BANE_LINGERING_BOTTLE = create(
		"shifters_bane_lingering",
		"Lingering Bottle of Shifter's Bane",
		p -> new ShiftersBaneSplashBottleItem(p, true),
		DreadfulSortOrder.SHIFTERS_BANE.and(2)
	).withModelBuilder(CommonModelBuilders::generated)
		.withRegistrationListener(DispenserBlock::registerProjectileBehavior)
		.register();
	/**
	 * Also placed in the vanilla arrows tag.
	 */
	public static final ItemHolder<ShiftersBaneArrowItem> SHIFTERS_BANE_ARROW = create(
		"shifters_bane_arrow",
		"Arrow of Shifter's Bane",
		ShiftersBaneArrowItem::new,
		DreadfulSortOrder.SHIFTERS_BANE.and(3)
	).tag(ItemTags.ARROWS)
		.withModelBuilder(CommonModelBuilders::generated)
		.withRegistrationListener(DispenserBlock::registerProjectileBehavior)
		.register();
	
	/**
	 * Returns an unmodifiable copy, so holders added to the map later do not show up in it. It has
	 * no set order, because the map is a HashMap.
	 */
	public static Set<ItemHolder> values()
	{
		return Set.copyOf(Registry.HOLDERS.values());
	}
	
	/**
	 * Looks up by the string stored under holder.identifier().id(). Like HashMap.get, it returns
	 * null for an unknown id.
	 */
	public static ItemHolder valueOf(String id)
	{
		return Registry.HOLDERS.get(id);
	}
	
	private static <Type extends Item> ItemHolder<Type> create(String id, String englishName, Function<Item.Properties, Type> creator, SortOrder sortOrder)
	{
		// DreadfulCurses.id turns the bare name into the mod's resource location. The holder is
		// bound to Registry.ITEMS here, but register is only called later by the field's chain.
		ItemHolder<Type> holder = new ItemHolder<Type>(DreadfulCurses.id(id), englishName, Registry.ITEMS, creator)
			.sorted(sortOrder);
		// Indexed here, before the caller chains its tag, model and register calls.
		Registry.include(holder);
		return holder;
	}
	
	public static final class Registry
	{
		public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("dreadful_curses");
		
		/**
		 * Keyed by holder.identifier().id(); a second holder with the same id replaces the first
		 * one.
		 */
		private static final Map<String, ItemHolder> HOLDERS = Maps.newHashMap();
		
		/**
		 * Private, so it is reached only through DreadfulItems.init.
		 */
		private static void init(IEventBus bus)
		{
			ITEMS.register(bus);
		}
		
		public static void include(ItemHolder holder)
		{
			HOLDERS.put(holder.identifier().id(), holder);
		}
	}
	
	public static void init(IEventBus bus)
	{
		Registry.init(bus);
	}
}
