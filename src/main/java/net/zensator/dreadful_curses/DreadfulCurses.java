/*
 * Common mod entrypoint that holds the mod id, the logger and the namespaced id helper. The
 * constructor first builds the language text. It then initializes every registry class on the mod
 * bus and declares the datapack-driven BloodTier registry. Once common setup is reached, it fires
 * the item registration listeners on the main thread.
 */
package net.zensator.dreadful_curses;

import com.sammy.malum.core.systems.geas.GeasEffectType;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;
import net.zensator.dreadful_curses.component.blood.BloodTier;
import net.zensator.dreadful_curses.datagen.client.provider.LanguageDatagenProvider;
import net.zensator.dreadful_curses.network.DreadfulPackets;
import net.zensator.dreadful_curses.text.DreadfulStyles;
import net.zensator.dreadful_curses.text.DreadfulText;
import net.zensator.tesseract.api.Assert;
import net.zensator.tesseract.neoforge.lang.LangInstance;
import net.zensator.tesseract.neoforge.lang.LangManager;
import net.zensator.tesseract.neoforge.registry.RegisteredObjectHolder;
import net.zensator.tesseract.neoforge.tooltip.Parser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(DreadfulCurses.ID)
public final class DreadfulCurses
{
	public static final String ID        = "dreadful_curses";
	public static final String NAME      = "Dreadful Curses";
	public static final Logger LOGGER    = LoggerFactory.getLogger(NAME);

	public static ResourceLocation id(String path)
	{
		// For example, id("lycan_claws") gives dreadful_curses:lycan_claws.
		return ResourceLocation.fromNamespaceAndPath(ID, path);
	}

	/**
	 * Remains null until setupText assigns it; text() fails its assertion before that point.
	 */
	private static DreadfulText TEXT;

	public static DreadfulText text()
	{
		Assert.notNull(TEXT, "Text not yet loaded");
		return TEXT;
	}

	@SuppressWarnings("deprecation")
	private static void setupText()
	{
		// The parser suppliers call text() only when a value is actually parsed. That must happen
		// after TEXT is assigned below, or the null assertion trips.
		LangInstance<DreadfulText> instance = new LangManager(ID)
			.builtinColorStyles()
			.style("subtext", DreadfulStyles.SUBTEXT)
			.style("geas_header", DreadfulStyles.GEAS_HEADER)
			.style("geas_supersedes", DreadfulStyles.GEAS_SUPERSEDES)
			.style("geas_effect.base", Style.EMPTY.applyFormat(ChatFormatting.DARK_GREEN))
			.style("geas_effect.positive", Style.EMPTY.applyFormat(ChatFormatting.BLUE))
			.style("geas_effect.negative", Style.EMPTY.applyFormat(ChatFormatting.RED))
			.style("keyword", DreadfulStyles.KEYWORD)
			.style("debug_info", DreadfulStyles.DEBUG_INFO)
			.builtinParsers()
			.parser(GeasEffectType.class, () -> value -> Component.translatable(value.getLangKey()))
			.parser("percentage", float.class, () -> value -> Parser.FLOAT_PERCENTAGE.parse(value, 0))
			.parser("boxed.keybind", String.class, () -> value -> text().boxedKeybind(value))
			.parser("boxed.debug_info", float.class, () -> value -> text().boxedDebugInfo(value))
			.build(DreadfulText.class)
			.load();
		// Hands the loaded lang entries to language datagen so they get written out.
		LanguageDatagenProvider.include(instance);
		TEXT = instance.lang();
	}

	public DreadfulCurses(IEventBus bus, ModContainer container)
	{
		// Runs before any registry init, so text() already works for anything that happens after
		// construction.
		setupText();

		DreadfulAttachments.init(bus);
		DreadfulAttributes.init(bus);
		DreadfulComponents.init(bus);
		DreadfulCreativeTabs.init(bus);
		DreadfulGeasa.init(bus);
		DreadfulItems.init(bus);
		DreadfulMobEffects.init(bus);
		DreadfulParticles.init(bus);
		DreadfulSounds.init(bus);
		DreadfulPackets.init(bus);

		// Passing the codec a second time as the network codec makes the BloodTier registry sync
		// to clients as well as load from datapacks.
		bus.addListener((final DataPackRegistryEvent.NewRegistry event) ->
			event.dataPackRegistry(
				BloodTier.KEY, BloodTier.DIRECT_CODEC, BloodTier.DIRECT_CODEC
			)
		);

		// enqueueWork defers the listeners until after the parallel setup phase and runs them on
		// the main thread.
		bus.addListener(FMLCommonSetupEvent.class, event ->
			event.enqueueWork(DreadfulCurses::triggerRegistrationListeners)
		);
	}

	private static void triggerRegistrationListeners()
	{
		DreadfulItems.values().forEach(RegisteredObjectHolder::triggerRegistrationListener);
	}
}
