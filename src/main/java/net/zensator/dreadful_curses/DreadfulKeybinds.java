/*
 * Defines client key bindings and the actions they trigger. create pairs each binding's id,
 * translation key and English name with a lazily built KeyMapping and a Runnable, then records the
 * binding in Registry's set. init subscribes to RegisterKeyMappingsEvent, and when that event
 * fires each lazy mapping is built and handed to the game. Nothing here calls the actions. Each
 * action reads the local player and does something only when the player holds the matching geas or
 * state.
 */
package net.zensator.dreadful_curses;

import com.google.common.collect.Sets;
import com.mojang.blaze3d.platform.InputConstants;
import com.sammy.malum.core.handlers.GeasEffectHandler;

import java.util.Collections;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.common.util.Lazy;
import net.zensator.dreadful_curses.client.EyesOfTheNightHandler;
import net.zensator.dreadful_curses.geas.CursedGeasHelper;
import net.zensator.dreadful_curses.geas.DarkVisionGeas;
import net.zensator.dreadful_curses.geas.TransformationGeas;
import net.zensator.dreadful_curses.geas.lycanthropy.LycanCurseGeas;
import net.zensator.dreadful_curses.network.packet.SetTransformationStatePacket;

public final class DreadfulKeybinds
{
	public static final class Registry
	{
		/**
		 * Filled by create from the static field initializers. It is a HashSet, so iterating it
		 * does not follow declaration order.
		 */
		private static final Set<Keybind> MAPPINGS = Sets.newHashSet();
		
		private static void init(RegisterKeyMappingsEvent event)
		{
			// Calling get on each Lazy builds the KeyMapping at this point, not when the class
			// loads.
			MAPPINGS.forEach(m -> event.register(m.holder().get()));
		}
		
		private static void include(Keybind mapping)
		{
			MAPPINGS.add(mapping);
		}
		
		public static Set<Keybind> getMappings()
		{
			// Gives a read-only view of the live set, not a copy.
			return Collections.unmodifiableSet(MAPPINGS);
		}
	}
	
	public static void init(IEventBus bus)
	{
		bus.addListener(RegisterKeyMappingsEvent.class, Registry::init);
	}
	
	/**
	 * Category key shared by every binding below, built from the key.categories prefix and the
	 * mod's id.
	 */
	public static final String CATEGORY = Util.makeDescriptionId("key.categories", DreadfulCurses.id("dreadful_curses"));
	
	/**
	 * Starts with no key bound (InputConstants.UNKNOWN) and applies only in game. The action does
	 * nothing unless the player has a DarkVisionGeas.
	 */
	public static final Keybind TOGGLE_EYES_OF_THE_NIGHT = create(
		"toggle_eyes_of_the_night",
		"Toggle Eyes of the Night",
		id -> new KeyMapping(
			id,
			KeyConflictContext.IN_GAME,
			InputConstants.Type.KEYSYM,
			InputConstants.UNKNOWN.getValue(),
			CATEGORY
		),
		() -> {
			LocalPlayer player = Minecraft.getInstance().player;
			if (CursedGeasHelper.hasGeasOf(player, DarkVisionGeas.class))
			{
				EyesOfTheNightHandler.toggle();
			}
		}
	);
	
	public static final Keybind TOGGLE_TRANSFORMATION = create(
		"toggle_transformation",
		"Toggle Transformation",
		id -> new KeyMapping(
			id,
			KeyConflictContext.IN_GAME,
			InputConstants.Type.KEYSYM,
			InputConstants.UNKNOWN.getValue(),
			CATEGORY
		),
		() -> {
			LocalPlayer player = Minecraft.getInstance().player;
			TransformationGeas geas = CursedGeasHelper.getGeasOf(player, TransformationGeas.class);
			if (geas != null)
			{
				// The requested state is true when the player has no TRANSFORMATION attachment and
				// false when it has one.
				boolean state = !player.hasData(DreadfulAttachments.TRANSFORMATION);
				// The server is told only when the local attempt returns true, so a refused change
				// sends no packet.
				if (TransformationGeas.tryTransformation(geas, player, state))
				{
					new SetTransformationStatePacket(state).sendToServer();
				}
			}
		}
	);
	
	public static final Keybind LYCAN_LUNGE = create(
		"lycan_lunge",
		"Lycan Lunge",
		id -> new KeyMapping(
			id,
			KeyConflictContext.IN_GAME,
			InputConstants.Type.KEYSYM,
			InputConstants.UNKNOWN.getValue(),
			CATEGORY
		),
		() -> {
			LocalPlayer player = Minecraft.getInstance().player;
			// All four checks must pass: the TRANSFORMATION attachment is present, there is no
			// LYCAN_LUNGE attachment yet, the player has the lycan curse geas, and canLunge
			// agrees. They short-circuit in this order.
			if (player.hasData(DreadfulAttachments.TRANSFORMATION)
				&& !player.hasData(DreadfulAttachments.LYCAN_LUNGE)
				&& GeasEffectHandler.hasGeasEffect(player, DreadfulGeasa.LYCAN_CURSE)
				&& LycanCurseGeas.canLunge(player))
			{
				LycanCurseGeas.lunge(player);
			}
		}
	);
	
	private static Keybind create(String name, String englishName, Function<String, KeyMapping> creator, Runnable action)
	{
		ResourceLocation id = DreadfulCurses.id(name);
		// makeDescriptionId gives key.<namespace>.<path>, which is used both as the KeyMapping
		// name and as the translation key.
		String descriptionId = Util.makeDescriptionId("key", id);
		Keybind keybind = new Keybind(
			id,
			descriptionId,
			englishName,
			Lazy.of(() -> creator.apply(descriptionId)),
			action
		);
		Registry.include(keybind);
		return keybind;
	}
	
	public record Keybind(
		ResourceLocation id,
		String descriptionId,
		String englishName,
		Lazy<KeyMapping> holder,
		Runnable action)
	{
	}
}
