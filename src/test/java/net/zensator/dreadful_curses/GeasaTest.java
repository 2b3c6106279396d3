// Swearing, removing and forswearing geasa through Malum's geas system, their tooltips and their look.
package net.zensator.dreadful_curses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sammy.malum.client.screen.codex.helper.CodexRenderHelper;
import com.sammy.malum.core.handlers.GeasEffectHandler;
import com.sammy.malum.core.systems.geas.GeasEffect;
import com.sammy.malum.core.systems.geas.GeasEffectType;
import com.sammy.malum.registry.common.magic.MalumGeasEffectTypes;
import com.sammy.malum.registry.common.magic.MalumSpiritTypes;

import java.awt.Color;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;
import net.zensator.dreadful_curses.geas.CursedGeasHelper;
import net.zensator.dreadful_curses.geas.TransformationGeas;

import org.junit.jupiter.api.Test;

import team.lodestar.lodestone.handlers.screenparticle.ParticleEmitterHandler;
import team.lodestar.lodestone.systems.particle.screen.ScreenParticleHolder;

/**
 * Every test uses bind, so geasa go through Malum's soul-binding path and not straight into the
 * handler.
 */
class GeasaTest extends GameTest
{
	// A geas of Malum's own, as Malum registers its geasa: no colours or hooks of the mod.
	private static final GeasEffectType MALUM_GEAS = Registry.register(MalumGeasEffectTypes.GEAS_TYPES_REGISTRY, ResourceLocation.fromNamespaceAndPath("malum", "plain"),
		new GeasEffectType(() -> new GeasEffect(GeasaTest.MALUM_GEAS), List.of(MalumSpiritTypes.SACRED_SPIRIT, MalumSpiritTypes.WICKED_SPIRIT)));

	/**
	 * Gives the held geas types in handler order, so assertions also check the order of swearing.
	 */
	private static List<GeasEffectType> held(LivingEntity entity)
	{
		return GeasEffectHandler.getGeasEffects(entity).stream().map(geas -> geas.type).toList();
	}

	/**
	 * Umbral is refused while Sanguine is missing. Sanguine is then sworn, and Oath, Lunar and
	 * Lycan are refused beside it. Umbral later replaces Sanguine, and its 0.25 life steal matches
	 * the +25% line of its tooltip.
	 */
	@Test
	void swearingReplacesTheLesserCurseAndRefusesWhatTheTagsExclude()
	{
		bind(PLAYER, DreadfulGeasa.UMBRAL_CURSE);
		assertEquals(List.of(), held(PLAYER));
		bind(PLAYER, DreadfulGeasa.SANGUINE_CURSE);
		bind(PLAYER, DreadfulGeasa.OATH_OF_THE_MONSTER_HUNTER);
		bind(PLAYER, DreadfulGeasa.LUNAR_CURSE);
		bind(PLAYER, DreadfulGeasa.LYCAN_CURSE);
		assertEquals(List.of(DreadfulGeasa.SANGUINE_CURSE.get()), held(PLAYER));
		bind(PLAYER, DreadfulGeasa.UMBRAL_CURSE);
		assertEquals(List.of(DreadfulGeasa.UMBRAL_CURSE.get()), held(PLAYER));
		assertEquals(0.25, PLAYER.getAttributeValue(DreadfulAttributes.LIFE_STEAL), 1e-6);

		LivingEntity other = spawnPlayer("other", 5, 64, 5);
		bind(other, DreadfulGeasa.LUNAR_CURSE);
		// Lycan replaces Lunar in the same way Umbral replaces Sanguine.
		bind(other, DreadfulGeasa.LYCAN_CURSE);
		assertEquals(List.of(DreadfulGeasa.LYCAN_CURSE.get()), held(other));
		LivingEntity hunter = spawnPlayer("hunter", 5, 64, 5);
		bind(hunter, DreadfulGeasa.OATH_OF_THE_MONSTER_HUNTER);
		bind(hunter, DreadfulGeasa.SANGUINE_CURSE);
		// Malum's own geas is still accepted beside the Oath, while Sanguine is refused.
		bind(hunter, MalumGeasEffectTypes.GEAS_TYPES_REGISTRY.wrapAsHolder(MALUM_GEAS));
		assertEquals(List.of(DreadfulGeasa.OATH_OF_THE_MONSTER_HUNTER.get(), MALUM_GEAS), held(hunter));
	}

	@Test
	void removingEndsTheTransformationAndClearsTheCurseState()
	{
		bind(PLAYER, DreadfulGeasa.SANGUINE_CURSE);
		bind(PLAYER, DreadfulGeasa.UMBRAL_CURSE);
		// Turning into a bat narrows the player to 0.5.
		TransformationGeas.doTransformation(CursedGeasHelper.getGeasOf(PLAYER, TransformationGeas.class), PLAYER, true, false);
		PLAYER.setData(DreadfulAttachments.EYES_OF_THE_NIGHT, true);
		assertEquals(0.5F, PLAYER.getBbWidth(), 1e-6);
		// Removing Umbral clears the transformation and the night sight, and brings back the
		// player's box of 0.6 by 1.8.
		assertTrue(GeasEffectHandler.removeGeasEffect(PLAYER, DreadfulGeasa.UMBRAL_CURSE.get()));
		assertFalse(PLAYER.hasData(DreadfulAttachments.TRANSFORMATION) || PLAYER.hasData(DreadfulAttachments.EYES_OF_THE_NIGHT));
		assertEquals(0.6F, PLAYER.getBbWidth(), 1e-6);
		assertEquals(1.8, PLAYER.getBoundingBox().getYsize(), 1e-6);

		bind(PLAYER, DreadfulGeasa.LUNAR_CURSE);
		PLAYER.setData(DreadfulAttachments.EYES_OF_THE_NIGHT, true);
		PLAYER.setData(DreadfulAttachments.LYCAN_LUNGE, Unit.INSTANCE);
		assertTrue(GeasEffectHandler.removeGeasEffect(PLAYER, DreadfulGeasa.LUNAR_CURSE.get()));
		assertFalse(PLAYER.hasData(DreadfulAttachments.EYES_OF_THE_NIGHT) || PLAYER.hasData(DreadfulAttachments.LYCAN_LUNGE));
		// The second removal returns false because Lunar is no longer held.
		assertFalse(GeasEffectHandler.removeGeasEffect(PLAYER, DreadfulGeasa.LUNAR_CURSE.get()));
	}

	@Test
	void forswearingACurseLeavesALingeringCurseOfThirty()
	{
		// Starting from 5 shows that forswearing adds to the lingering curse rather than
		// overwriting it.
		PLAYER.setData(DreadfulAttachments.LINGERING_CURSE, 5);
		bind(PLAYER, DreadfulGeasa.SANGUINE_CURSE);
		// The second bind forswears Sanguine: 5 + 30 = 35.
		bind(PLAYER, DreadfulGeasa.SANGUINE_CURSE);
		assertEquals(List.of(), held(PLAYER));
		assertEquals(35, PLAYER.getData(DreadfulAttachments.LINGERING_CURSE));
		// Forswearing the Oath leaves the lingering curse at 35. The Umbral bind that follows is
		// refused because Sanguine is gone.
		bind(PLAYER, DreadfulGeasa.OATH_OF_THE_MONSTER_HUNTER);
		bind(PLAYER, DreadfulGeasa.OATH_OF_THE_MONSTER_HUNTER);
		bind(PLAYER, DreadfulGeasa.UMBRAL_CURSE);
		assertEquals(List.of(), held(PLAYER));
		assertEquals(35, PLAYER.getData(DreadfulAttachments.LINGERING_CURSE));
	}

	private static List<String> tooltip(Holder<GeasEffectType> geas)
	{
		// The default stack of the geas's item, with its tooltip reduced to plain strings.
		return geas.value().createDefaultStack().getTooltipLines(Item.TooltipContext.EMPTY, LOCAL, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
	}

	@Test
	void curseTooltipsListSupersedesEffectsBySentimentAndForswornLines()
	{
		List<String> umbral = tooltip(DreadfulGeasa.UMBRAL_CURSE);
		assertEquals(List.of("Embrace the darkness", "", "Supersedes Sanguine Curse", "", "When Sworn:"), umbral.subList(1, 6));
		assertEquals("+ You can transform into a Bat [Not Bound]", umbral.get(7));
		assertEquals(List.of("+25% Life Steal", "+10% Life Feed", "- Natural sunlight burns your skin"), umbral.subList(8, 11));
		assertEquals(List.of("", "When Forsworn:", "- Lingers on your soul"), umbral.subList(umbral.size() - 3, umbral.size()));
		List<String> oath = tooltip(DreadfulGeasa.OATH_OF_THE_MONSTER_HUNTER);
		assertEquals(List.of("+ Monsters struggle to track you", "-50% Negative Effect Duration", "- Hurting innocents brings you Guilt"), oath.subList(5, 8));
		// The Oath's last tooltip line is the cursed-items rule.
		assertEquals("- Using cursed items is forbidden", oath.get(oath.size() - 1));
	}

	// Draws the geas's item in a screen and checks its icon's colours; gives its one early and one late screen particle.
	private static List<ScreenParticleHolder.Particle> draw(Holder<GeasEffectType> geas, Color primary, Color secondary)
	{
		// The recorders are shared, so they are cleared to count only what this one draw produces.
		CodexRenderHelper.DRAWN.clear();
		ParticleEmitterHandler.EARLY_PARTICLES.particles.clear();
		ParticleEmitterHandler.LATE_PARTICLES.particles.clear();
		new GuiGraphics().renderItem(geas.value().createDefaultStack(), 0, 0);
		CodexRenderHelper.Drawn icon = CodexRenderHelper.DRAWN.get(0);
		assertEquals(List.of(primary, secondary), List.of(icon.primary(), icon.secondary()));
		// Exactly one particle in each list, so the returned pair holds this item's two particles
		// and nothing else.
		assertEquals(List.of(1, 1), List.of(ParticleEmitterHandler.EARLY_PARTICLES.particles.size(), ParticleEmitterHandler.LATE_PARTICLES.particles.size()));
		return List.of(ParticleEmitterHandler.EARLY_PARTICLES.particles.get(0), ParticleEmitterHandler.LATE_PARTICLES.particles.get(0));
	}

	@Test
	void geasItemsOfTheModDrawTheirIconAndParticlesInTheirOwnColours()
	{
		Color yellow = new Color(255, 255, 0);
		// The mod's Oath draws its icon in teal with a grey secondary, and both particles go from
		// yellow to yellow.
		for (ScreenParticleHolder.Particle particle : draw(DreadfulGeasa.OATH_OF_THE_MONSTER_HUNTER, new Color(75, 243, 218), new Color(100, 100, 100)))
		{
			assertEquals(List.of(yellow, yellow), List.of(particle.color().colors));
		}
		// Malum's own geas takes its icon colours and its particle fade from its two spirits,
		// sacred first and then wicked.
		Color sacred = MalumSpiritTypes.SACRED_SPIRIT.type().color(), wicked = MalumSpiritTypes.WICKED_SPIRIT.type().color();
		for (ScreenParticleHolder.Particle particle : draw(MalumGeasEffectTypes.GEAS_TYPES_REGISTRY.wrapAsHolder(MALUM_GEAS), sacred, wicked))
		{
			assertEquals(List.of(sacred, wicked), List.of(particle.color().colors));
		}
	}
}
