/*
 * Registers four percentage-ranged attributes and adds every one of them to each entity type that
 * the attribute modification event reports. register derives the language key from the name,
 * records the English label for language datagen, and defers building the attribute until the
 * registry fires. init connects the register and the event listener to the mod bus.
 */
package net.zensator.dreadful_curses;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.zensator.dreadful_curses.attribute.PercentageRangedAttribute;
import net.zensator.dreadful_curses.datagen.client.provider.LanguageDatagenProvider;

public final class DreadfulAttributes
{
	public static final DeferredRegister<Attribute> REGISTRY =
		DeferredRegister.create(BuiltInRegistries.ATTRIBUTE, DreadfulCurses.ID);

	private static DeferredHolder<Attribute, Attribute> register(
		String name,
		String englishName,
		Attribute.Sentiment sentiment,
		double baseValue,
		double minValue,
		double maxValue,
		ResourceLocation baseId
	)
	{
		// For example, "life_steal" becomes "attribute.name.dreadful_curses.life_steal".
		String descriptionId = DreadfulCurses.id(name).toLanguageKey("attribute.name");
		// Runs right away during static initialization, unlike the attribute supplier below, so
		// the label is recorded even before registration.
		LanguageDatagenProvider.include(descriptionId, englishName);
		// setSyncable(true) makes the attribute values reach clients.
		return REGISTRY.register(name,
			() -> new PercentageRangedAttribute(
					descriptionId,
					baseValue, minValue, maxValue,
					baseId
				)
				.setSentiment(sentiment)
				.setSyncable(true)
		);
	}

	public static final ResourceLocation BASE_LIFE_STEAL_ID =
		DreadfulCurses.id("base_life_steal");
	/**
	 * Base 0, clamped to the range 0 to 2. Life feed below uses the same bounds.
	 */
	public static final DeferredHolder<Attribute, Attribute> LIFE_STEAL =
		register("life_steal", "Life Steal", Attribute.Sentiment.POSITIVE, 0, 0, 2, BASE_LIFE_STEAL_ID);

	public static final ResourceLocation BASE_LIFE_FEED_ID =
		DreadfulCurses.id("base_life_feed");
	public static final DeferredHolder<Attribute, Attribute> LIFE_FEED =
		register("life_feed", "Life Feed", Attribute.Sentiment.POSITIVE, 0, 0, 2, BASE_LIFE_FEED_ID);

	public static final ResourceLocation BASE_NEGATIVE_EFFECT_DURATION_ID =
		DreadfulCurses.id("base_negative_effect_duration");
	/**
	 * Base 1 and range 0 to 1024. The same holds for movement exhaustion.
	 */
	public static final DeferredHolder<Attribute, Attribute> NEGATIVE_EFFECT_DURATION =
		register("negative_effect_duration", "Negative Effect Duration", Attribute.Sentiment.NEGATIVE, 1, 0, 1024, BASE_NEGATIVE_EFFECT_DURATION_ID);

	public static final ResourceLocation BASE_MOVEMENT_EXHAUSTION_ID =
		DreadfulCurses.id("base_movement_exhaustion");
	public static final DeferredHolder<Attribute, Attribute> MOVEMENT_EXHAUSTION =
		register("movement_exhaustion", "Movement Exhaustion", Attribute.Sentiment.NEGATIVE, 1, 0, 1024, BASE_MOVEMENT_EXHAUSTION_ID);

	public static void init(IEventBus bus)
	{
		REGISTRY.register(bus);

		// Every entry of this register is added to every entity type the event lists, so each such
		// entity has all four attributes at their base values.
		bus.addListener((EntityAttributeModificationEvent event) ->
			event.getTypes()
				.forEach(entityType ->
					{
						// Reading REGISTRY.getEntries means any attribute added with register is
						// attached automatically, with no change here.
						for (DeferredHolder<Attribute, ? extends Attribute> entry : REGISTRY.getEntries())
						{
							event.add(entityType, entry);
						}
					}
				)
		);
	}
}
