// The encyclopedia, blood bottles, the medallion, Shifter's Bane and cursed resonance.
package net.zensator.dreadful_curses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sammy.malum.client.screen.codex.screens.progression.ProgressionScreenHolder;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import net.zensator.dreadful_curses.book.CurseProgressionScreen;
import net.zensator.dreadful_curses.component.blood.BloodTier;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

import team.lodestar.lodestone.handlers.screenparticle.ParticleEmitterHandler;

/**
 * Exercises the mod's items end to end in the shared game that the inherited helpers provide.
 * LOCAL is the client player and PLAYER the server player. The helpers tier, bottle, use and drink
 * build blood-tier stacks and drive a player through using or drinking one. The tests then read
 * recorded game output: level sounds, the item renderer's drawn list and the early screen-particle
 * list, which are cleared first where a count matters. One test empties the fallback tier tag and
 * the current-server hook, and restores both before it goes on, so later tests see the normal
 * registries.
 */
class ItemsTest extends GameTest
{
	@Test
	void usingTheEncyclopediaOnTheClientOpensTheCodexAndKeepsMalumsMostRecentScreen()
	{
		// Malum's static most-recent screen is captured first, so the test can check that opening
		// the curse codex leaves it untouched.
		ProgressionScreenHolder<?> before = ProgressionScreenHolder.mostRecentScreen;
		LOCAL.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(DreadfulItems.ENCYCLOPEDIA_OF_CURSES));
		LOCAL.useItem(InteractionHand.MAIN_HAND);
		// Using the encyclopedia on the client player opens the screen directly; assertInstanceOf
		// both checks the type and casts, so the fields below can be read.
		CurseProgressionScreen screen = assertInstanceOf(CurseProgressionScreen.class, CLIENT.screen);
		assertEquals(9, screen.progressionObjects.size());
		assertSame(before, ProgressionScreenHolder.mostRecentScreen);
		// Rendering must not leave the scissor test on, since a leaked scissor would clip whatever
		// is drawn next.
		screen.render(new GuiGraphics(), 0, 0, 0);
		assertFalse(GL11.ENABLED.contains(GL11.GL_SCISSOR_TEST));
		// The screen is closed so that later tests start with no screen open.
		CLIENT.setScreen(null);
	}

	private static Holder<BloodTier> tier(String name)
	{
		// The tier is looked up by its mod id in the level's dynamic registry; orElseThrow fails
		// the test if no tier of that name is registered.
		return LEVEL.registryAccess().registryOrThrow(BloodTier.KEY).getHolder(DreadfulCurses.id(name)).orElseThrow();
	}

	private static ItemStack bottle(String name)
	{
		ItemStack stack = new ItemStack(DreadfulItems.BLOOD_BOTTLE);
		stack.set(DreadfulComponents.BLOOD_TIER, tier(name));
		return stack.copy();
	}

	private static void use(Player player, ItemStack stack)
	{
		player.setItemInHand(InteractionHand.MAIN_HAND, stack);
		player.useItem(InteractionHand.MAIN_HAND);
	}

	private static ItemStack drink(ServerPlayer player, ItemStack stack)
	{
		use(player, stack);
		// Thirty-two ticks is the drinking time these tests wait for the use to finish; the
		// main-hand item then shows what drinking left behind, such as a glass bottle.
		tick(32);
		return player.getMainHandItem();
	}

	@Test
	void bloodBottlesAreNamedColouredFedSparkledAndDrawnByTheirTier()
	{
		// A fresh bottle takes its default tier, "bestial", only while a server is running.
		assertEquals("bestial", new ItemStack(DreadfulItems.BLOOD_BOTTLE).get(DreadfulComponents.BLOOD_TIER).getKey().location().getPath());
		ServerLifecycleHooks.setCurrentServer(null);
		// With no current server, a new bottle carries no tier at all.
		assertNull(new ItemStack(DreadfulItems.BLOOD_BOTTLE).get(DreadfulComponents.BLOOD_TIER));
		ServerLifecycleHooks.setCurrentServer(GAME.server());
		Registry<BloodTier> tiers = GAME.server().registryAccess().registryOrThrow(BloodTier.KEY);
		HolderSet.Named<BloodTier> fallback = tiers.get(DreadfulTags.BloodTiers.FALLBACK).orElseThrow();
		// Emptying the registry's tags also empties the fallback tag, so a new bottle has no
		// default tier to take.
		tiers.bindTags(Map.of());
		try
		{
			assertNull(new ItemStack(DreadfulItems.BLOOD_BOTTLE).get(DreadfulComponents.BLOOD_TIER));
		}
		finally
		{
			// The tag is rebound in finally so that a failing assertion cannot leave the shared
			// registry without its fallback.
			tiers.bindTags(Map.of(fallback.key(), fallback.contents()));
		}
		ItemStack innocent = bottle("innocent");
		assertEquals("Innocent Blood Bottle", innocent.getHoverName().getString());
		assertEquals(Rarity.UNCOMMON, innocent.getRarity());

		// Under the sanguine curse, a mortal bottle drunk at food level 0 leaves a glass bottle
		// and raises food to 8.
		bind(PLAYER, DreadfulGeasa.SANGUINE_CURSE);
		PLAYER.getFoodData().setFoodLevel(0);
		assertTrue(drink(PLAYER, bottle("mortal")).is(Items.GLASS_BOTTLE));
		assertEquals(8, PLAYER.getFoodData().getFoodLevel());
		// Food is refilled before the next step.
		PLAYER.getFoodData().setFoodLevel(20);
		// An uncursed player who drinks legendary blood gets poison, hunger and nausea instead of
		// food.
		ServerPlayer other = spawnPlayer("other", 2, 64, 0);
		assertTrue(drink(other, bottle("legendary")).is(Items.GLASS_BOTTLE));
		assertTrue(Stream.of(MobEffects.POISON, MobEffects.HUNGER, MobEffects.CONFUSION).allMatch(other::hasEffect));

		ParticleEmitterHandler.EARLY_PARTICLES.particles.clear();
		CLIENT.getItemRenderer().drawn.clear();
		new GuiGraphics().renderItem(bottle("mortal"), 0, 0);
		// A mortal bottle draws its tier's own sprite and gives off no sparkles.
		assertEquals(0, ParticleEmitterHandler.EARLY_PARTICLES.particles.size());
		assertEquals("dreadful_curses:item/blood_bottle/mortal", CLIENT.getItemRenderer().drawn.get(0).sprite().name().toString());
		new GuiGraphics().renderItem(innocent, 0, 0);
		// An innocent bottle adds two particles to the early list.
		assertEquals(2, ParticleEmitterHandler.EARLY_PARTICLES.particles.size());
		int drawn = CLIENT.getItemRenderer().drawn.size();
		// The holder keeps innocent's value but has an unregistered key, so the draw count staying
		// the same shows that the model is chosen by key, not by value.
		innocent.set(DreadfulComponents.BLOOD_TIER, new Holder.Reference<>(ResourceKey.create(BloodTier.KEY, DreadfulCurses.id("unknown")), tier("innocent").value()));
		new GuiGraphics().renderItem(innocent, 0, 0);
		assertEquals(drawn, CLIENT.getItemRenderer().drawn.size());
	}

	private static List<Float> pitches(SoundEvent sound)
	{
		// Pitches are returned in the order the sounds were played, which makes it possible to
		// compare them as a list.
		return LEVEL.sounds.stream().filter(played -> played.sound().equals(sound)).map(Level.PlayedSound::pitch).toList();
	}

	@Test
	void aChargedMedallionRevealsNearbyMonstersOnceAfterADelayByDistanceWithOneSoundACasterATick()
	{
		// The client uses the stack itself and the server player uses a copy, so each side has its
		// own stack.
		ItemStack medallion = new ItemStack(DreadfulItems.MEDALLION_OF_THE_HUNTSMANS_THIRD_EYE);
		use(LOCAL, medallion);
		use(PLAYER, medallion.copy());
		assertTrue(LOCAL.hasData(DreadfulAttachments.USING_HUNTERS_LANTERN));
		// The newest ticking sound is the looping "using" sound started by the client player.
		TickableSoundInstance using = CLIENT.getSoundManager().ticking.get(CLIENT.getSoundManager().ticking.size() - 1);
		assertEquals(DreadfulSounds.HUNTSMANS_EYE_USING.get().getLocation(), using.getLocation());
		// After one tick the sound has moved to the player's new x of 3, so it follows the player.
		LOCAL.setPos(3, 64, 0);
		tick(1);
		assertEquals(3, using.getX());
		LOCAL.setPos(0, 64, 0);
		CLIENT.renderLevel(0);
		assertEquals(HumanoidModel.ArmPose.SPYGLASS, ((PlayerRenderer) CLIENT.getEntityRenderDispatcher().getRenderer(LOCAL)).getModel().rightArmPose);
		// Releasing before the charge completes stops the loop, and only one interrupted sound is
		// recorded for the two releases.
		LOCAL.releaseUsingItem();
		PLAYER.releaseUsingItem();
		tick(1);
		assertTrue(using.isStopped());
		assertEquals(1, pitches(DreadfulSounds.HUNTSMANS_EYE_INTERRUPTED.get()).size());

		// The distances from the origin are 1, 1, 16, about 42.4 (the square root of 30² + 30²)
		// and 48 blocks.
		List<LivingEntity> monsters = Stream.of(new Vec3(1, 64, 0), new Vec3(0, 64, 1), new Vec3(16, 64, 0), new Vec3(30, 64, 30), new Vec3(48, 64, 0))
			.<LivingEntity>map(pos -> spawn(EntityType.ZOMBIE, pos.x, pos.y, pos.z)).toList();
		LivingEntity pig = spawn(EntityType.PIG, 1, 64, 1);
		use(LOCAL, medallion);
		use(PLAYER, medallion.copy());
		tick(40);
		// After 40 ticks the server player's cooldown is more than 1190 ticks, and the client
		// player is also on cooldown.
		assertTrue(PLAYER.getCooldowns().getRemaining(medallion.getItem()) > 1190 && LOCAL.getCooldowns().isOnCooldown(medallion.getItem()));
		use(PLAYER, medallion.copy());
		// A new use during the cooldown does not start.
		assertFalse(PLAYER.isUsingItem());
		tick(40);
		// Pitches are rounded to two decimals before the comparison, because the recorded floats
		// need not equal 0.5 and 0.75 exactly.
		assertEquals(List.of(0.5F, 0.75F), pitches(DreadfulSounds.HUNTSMANS_EYE_REVEALED.get()).stream().map(pitch -> Math.round(pitch * 100) / 100F).toList());
		// Only the zombies at 1, 1 and 16 blocks are revealed; the ones at about 42.4 and 48
		// blocks are not.
		assertEquals(List.of(true, true, true, false, false), monsters.stream().map(monster -> monster.hasEffect(DreadfulMobEffects.REVEALED)).toList());
		assertEquals(159, monsters.get(0).getEffect(DreadfulMobEffects.REVEALED).getDuration());

		ServerPlayer hunter = spawnPlayer("hunter", 0, 64, 0);
		// The monster-hunter oath widens the reach, so all five zombies end up revealed, while the
		// pig is still skipped because it is not a monster.
		bind(hunter, DreadfulGeasa.OATH_OF_THE_MONSTER_HUNTER);
		use(hunter, medallion.copy());
		tick(60);
		assertEquals(List.of(true, true, true, true, true, false), Stream.concat(monsters.stream(), Stream.of(pig)).map(monster -> monster.hasEffect(DreadfulMobEffects.REVEALED)).toList());
		// 159 less the 60 ticks waited is 99, which shows that the first zombie's effect was not
		// renewed by the hunter's reveal.
		assertEquals(99, monsters.get(0).getEffect(DreadfulMobEffects.REVEALED).getDuration());
		assertEquals(4, pitches(DreadfulSounds.HUNTSMANS_EYE_REVEALED.get()).size());
	}

	@Test
	void shiftersBaneComesByDrinkSplashLingeringCloudAndArrowAndTurnsATransformedHolderBackForAQuarterOfItsHealth()
	{
		PLAYER.getFoodData().setFoodLevel(20);
		bind(PLAYER, DreadfulGeasa.LUNAR_CURSE);
		bind(PLAYER, DreadfulGeasa.LYCAN_CURSE);
		tick(1);
		// The transformation toggle is pressed through its client key mapping, and one tick lets
		// the request reach the server.
		CLIENT.keyMappings.stream().filter(mapping -> mapping.getName().endsWith("toggle_transformation")).findFirst().orElseThrow().click();
		tick(1);
		assertTrue(PLAYER.hasData(DreadfulAttachments.TRANSFORMATION));
		assertTrue(drink(PLAYER, new ItemStack(DreadfulItems.SHIFTERS_BANE_BOTTLE)).is(Items.GLASS_BOTTLE));
		assertTrue(PLAYER.hasEffect(DreadfulMobEffects.SHIFTERS_BANE));
		assertFalse(PLAYER.hasData(DreadfulAttachments.TRANSFORMATION));
		// A 20-health player turned back loses a quarter, 5 points, and is left at 15.
		assertEquals(15, PLAYER.getHealth());

		// The client copy shows the same health and is back to a scale of 1.
		assertEquals(List.of(15F, 1F), List.of(LOCAL.getHealth(), LOCAL.getScale()));

		List<Integer> durations = new ArrayList<>();
		for (ItemStack stack : List.of(new ItemStack(DreadfulItems.SHIFTERS_BANE_ARROW), new ItemStack(DreadfulItems.SHIFTERS_BANE_SPLASH_BOTTLE), new ItemStack(DreadfulItems.SHIFTERS_BANE_LINGERING_BOTTLE)))
		{
			// A new pig is spawned for each projectile and then discarded, so no effect carries
			// over from the earlier one.
			LivingEntity pig = spawn(EntityType.PIG, 5, 64, 4);
			DispenserBlock.dispenseFrom(LEVEL, BlockPos.containing(5, 64, 5), Direction.NORTH, stack);
			// The projectile is made to hit the pig directly, so the test does not depend on its
			// flight path.
			LEVEL.getEntitiesOfClass(Projectile.class, pig.getBoundingBox().inflate(3), projectile -> true).get(0).onHit(new EntityHitResult(pig));
			tick(5);
			durations.add(pig.getEffect(DreadfulMobEffects.SHIFTERS_BANE).getDuration());
			pig.discard();
		}
		// 295 ticks left after the five ticks waited matches a 300-tick (15 second) effect, the
		// same as the 0:15 on the arrow tooltip.
		assertEquals(295, durations.get(0));
		// The lingering bottle leaves one area-effect cloud behind.
		assertEquals(1, LEVEL.getEntitiesOfClass(AreaEffectCloud.class, PLAYER.getBoundingBox().inflate(20), cloud -> true).size());
		assertEquals("Shifter's Bane (0:15)", new ItemStack(DreadfulItems.SHIFTERS_BANE_ARROW).getTooltipLines(Item.TooltipContext.EMPTY, PLAYER, TooltipFlag.NORMAL).get(1).getString());
	}

	@Test
	void cursedResonanceIsRareAndSparklesDarkRedInScreens()
	{
		ItemStack resonance = new ItemStack(DreadfulItems.CURSED_RESONANCE);
		assertEquals(Rarity.RARE, resonance.getRarity());
		ParticleEmitterHandler.EARLY_PARTICLES.particles.clear();
		new GuiGraphics().renderItem(resonance, 0, 0);
		// Both colours are read from the first particle, and exactly two particles are emitted.
		assertEquals(List.of(new Color(31, 19, 19), new Color(121, 31, 31)), List.of(ParticleEmitterHandler.EARLY_PARTICLES.particles.get(0).color().colors));
		assertEquals(2, ParticleEmitterHandler.EARLY_PARTICLES.particles.size());
	}
}
