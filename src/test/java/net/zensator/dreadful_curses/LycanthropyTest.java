// Lycanthropy (the Lunar and Lycan Curses) and the food, eating effect and movement exhaustion rules for lycans.
package net.zensator.dreadful_curses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sammy.malum.registry.common.MalumAttributes;
import com.sammy.malum.registry.common.MalumParticleEffectTypes;
import com.sammy.malum.registry.common.item.MalumItems;

import java.util.List;
import java.util.Optional;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.zensator.dreadful_curses.geas.lycanthropy.LycanCurseGeas;

import org.junit.jupiter.api.Test;

class LycanthropyTest extends GameTest
{
	/**
	 * Returns the first client key mapping whose name ends with the given suffix, so callers pass
	 * only the trailing part of the name; orElseThrow fails the test at lookup if no mapping
	 * matches.
	 */
	private static KeyMapping key(String name)
	{
		return CLIENT.keyMappings.stream().filter(mapping -> mapping.getName().endsWith(name)).findFirst().orElseThrow();
	}

	/**
	 * The Lunar Curse is bound before the Lycan Curse and the main hand is emptied, so later claw
	 * checks start bare-handed; one tick passes before the transformation key is pressed and
	 * another after, so the press and its result each get a game tick.
	 */
	private static void swearLycanCurseAndTransform()
	{
		bind(PLAYER, DreadfulGeasa.LUNAR_CURSE);
		bind(PLAYER, DreadfulGeasa.LYCAN_CURSE);
		PLAYER.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		tick(1);
		key("toggle_transformation").click();
		tick(1);
	}

	/**
	 * Returns only the exhaustion added by one sprinting metre, one sprint jump and one swimming
	 * metre, because the level is zeroed first; for an uncursed player that is 0.1 + 0.2 + 0.01 =
	 * 0.31.
	 */
	private static float movementExhaustion()
	{
		PLAYER.getFoodData().setExhaustion(0);
		PLAYER.setSprinting(true);
		PLAYER.checkMovementStatistics(1, 0, 0);
		PLAYER.jumpFromGround();
		// Sprinting is switched off before the swim step and swimming is switched off afterwards,
		// so the player leaves this helper neither sprinting nor swimming.
		PLAYER.setSprinting(false);
		PLAYER.setSwimming(true);
		PLAYER.checkMovementStatistics(1, 0, 0);
		PLAYER.setSwimming(false);
		return PLAYER.getFoodData().getExhaustionLevel();
	}

	@Test
	void lunarCurseHungersAfterHalfAnHourWithoutAKillAndItsClientHearsItEachMinute()
	{
		bind(PLAYER, DreadfulGeasa.LUNAR_CURSE);
		PLAYER.getFoodData().setExhaustion(0);
		// At exactly 1800 seconds (half an hour) the tick adds nothing, so the hunger begins only
		// past that mark.
		PLAYER.setData(DreadfulAttachments.LAST_KILLED_SECONDS_AGO, 1800L);
		tick(1);
		assertEquals(0, PLAYER.getFoodData().getExhaustionLevel());
		// At 1890 seconds a single tick adds 0.02 exhaustion.
		PLAYER.setData(DreadfulAttachments.LAST_KILLED_SECONDS_AGO, 1890L);
		tick(1);
		assertEquals(0.02F, PLAYER.getFoodData().getExhaustionLevel(), 1e-6);

		// The server's count reaches a whole minute over (1860) within 20 ticks, and one 20-tick check on the client meets it; the
		// next minute passes while the client player is creative.
		CLIENT.getSoundManager().played.clear();
		PLAYER.setData(DreadfulAttachments.LAST_KILLED_SECONDS_AGO, 1859L);
		tick(40);
		LOCAL.setGameMode(GameType.CREATIVE);
		PLAYER.setData(DreadfulAttachments.LAST_KILLED_SECONDS_AGO, 1919L);
		tick(40);
		LOCAL.setGameMode(GameType.SURVIVAL);
		// Only the hunger sound is counted, matched by its location, so other sounds played over
		// the 80 ticks do not affect the count.
		assertEquals(1, CLIENT.getSoundManager().played.stream().filter(sound -> sound.getLocation().equals(DreadfulSounds.LYCANTHROPY_HUNGER.get().getLocation())).count());
	}

	@Test
	void lycansMoveWithoutExhaustionUnlikeOthers()
	{
		// 0.31 is 0.1 for the sprinted metre, 0.2 for the sprint jump and 0.01 for the swum metre.
		assertEquals(0.31F, movementExhaustion(), 1e-6);
		bind(PLAYER, DreadfulGeasa.LUNAR_CURSE);
		assertEquals(0, movementExhaustion());
	}

	@Test
	void lycansAreFedOnlyByRawMeatAndShrugOffTheTaggedEffectsOfFood()
	{
		ItemStack meat = new ItemStack(Items.BEEF, 3);
		// Both effects have probability 1, so each meal applies them for certain; a lycan loses
		// the poison but keeps fire resistance, which shows that only some food effects are
		// refused.
		meat.set(DataComponents.FOOD, new FoodProperties(3, 1.8F, false, 1.6F, Optional.empty(), List.of(
			new FoodProperties.PossibleEffect(() -> new MobEffectInstance(MobEffects.POISON, 100), 1),
			new FoodProperties.PossibleEffect(() -> new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 100), 1))));
		assertEquals(13, foodAfterEating(meat));
		assertTrue(PLAYER.hasEffect(MobEffects.POISON));
		// The poison from the uncursed meal is removed so the later check reflects only the
		// lycan's meal.
		PLAYER.removeEffect(MobEffects.POISON);
		bind(PLAYER, DreadfulGeasa.LUNAR_CURSE);
		assertEquals(13, foodAfterEating(meat));
		assertFalse(PLAYER.hasEffect(MobEffects.POISON));
		assertTrue(PLAYER.hasEffect(MobEffects.FIRE_RESISTANCE));
		// Bread yields 10 where the raw meat yielded 13, so the lycan gains nothing from it.
		assertEquals(10, foodAfterEating(new ItemStack(Items.BREAD)));
	}

	@Test
	void packTacticsBolsterTheLycansTamedPackAndThePacksLycanOwner()
	{
		bind(PLAYER, DreadfulGeasa.LUNAR_CURSE);
		// Five wolves stand in a row two blocks off the player's line; only the first four are
		// tamed at first, so the fifth is the control that stays unaffected.
		List<Wolf> pack = IntStream.range(0, 5).mapToObj(i -> spawn(EntityType.WOLF, i, 64, 2)).toList();
		pack.subList(0, 4).forEach(wolf -> wolf.tame(PLAYER));
		Zombie zombie = spawn(EntityType.ZOMBIE, 1, 64, 0);
		PLAYER.attack(zombie);
		// With four tamed wolves the pack gets level 0 and the lycan gets nothing; after the fifth
		// is tamed every wolf gets level 1 for 100 ticks.
		assertEquals(0, pack.get(0).getEffect(DreadfulMobEffects.BOLSTERING_MIGHT).getAmplifier());
		assertFalse(pack.get(4).hasEffect(DreadfulMobEffects.BOLSTERING_MIGHT) || PLAYER.hasEffect(DreadfulMobEffects.BOLSTERING_MIGHT));
		pack.get(4).tame(PLAYER);
		// Clearing the zombie's hurt cooldown lets the second strike land instead of being
		// ignored.
		zombie.invulnerableTime = 0;
		PLAYER.attack(zombie);
		assertTrue(pack.stream().allMatch(wolf -> wolf.getEffect(DreadfulMobEffects.BOLSTERING_MIGHT).getAmplifier() == 1
			&& wolf.getEffect(DreadfulMobEffects.BOLSTERING_MIGHT).getDuration() == 100));
		zombie.invulnerableTime = 0;
		// A hit from a pack wolf, not the player, is what gives the lycan owner level 0.
		zombie.hurt(LEVEL.damageSources().mobAttack(pack.get(0)), 1);
		assertEquals(0, PLAYER.getEffect(DreadfulMobEffects.BOLSTERING_MIGHT).getAmplifier());
	}

	@Test
	void malignantWeaponsAlwaysCritTheLycanCurseButNotTheLunarCurse()
	{
		ServerPlayer hunter = spawnPlayer("Hunter", 1, 64, 0);
		hunter.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MalumItems.WEIGHT_OF_WORLDS.get()));
		bind(PLAYER, DreadfulGeasa.LUNAR_CURSE);
		hunter.attack(PLAYER);
		// The first hit takes 1 health, 20 to 19; the same hit against the Lycan Curse takes 1.5,
		// the vanilla critical multiplier of 1.5 applied to 1.
		assertEquals(19, PLAYER.getHealth());
		bind(PLAYER, DreadfulGeasa.LYCAN_CURSE);
		// Without this reset the second attack would fall inside the player's hurt cooldown and
		// deal nothing.
		PLAYER.invulnerableTime = 0;
		hunter.attack(PLAYER);
		assertEquals(17.5F, PLAYER.getHealth());
	}

	@Test
	void skeletonsFleeLycansWithinSixBlocksAndTargetOnlyOtherPlayers()
	{
		bind(PLAYER, DreadfulGeasa.LUNAR_CURSE);
		Skeleton skeleton = spawn(EntityType.SKELETON, 5, 64, 0);
		// Picks the skeleton's first AvoidEntityGoal; its toAvoid holds the entity currently being
		// fled, or null when none is in range.
		AvoidEntityGoal<?> flee = (AvoidEntityGoal<?>) skeleton.goalSelector.getAvailableGoals().stream()
			.filter(goal -> goal.getGoal() instanceof AvoidEntityGoal).findFirst().orElseThrow().getGoal();
		tick(100);
		assertSame(PLAYER, flee.toAvoid);
		assertNull(skeleton.getTarget());
		// At seven blocks the lycan is beyond six, and one tick is enough to clear toAvoid.
		skeleton.setPos(7, 64, 0);
		tick(1);
		assertNull(flee.toAvoid);
		// The other player is two blocks from the skeleton, and after 100 ticks it becomes the
		// target the lycan never was.
		ServerPlayer other = spawnPlayer("Other", 9, 64, 0);
		tick(100);
		assertSame(other, skeleton.getTarget());
	}

	@Test
	void lycanCurseHealsUnderTheOpenNightSkyByTheMoonsBrightness()
	{
		bind(PLAYER, DreadfulGeasa.LUNAR_CURSE);
		bind(PLAYER, DreadfulGeasa.LYCAN_CURSE);
		PLAYER.getFoodData().setFoodLevel(10);
		PLAYER.setHealth(10);
		// A full moon, away from the spawn as blocks stay in the level; the second heal is raised by the multiplier the first set.
		PLAYER.setPos(40, 64, 40);
		// Day time 18000 is midnight on the first day of the vanilla moon cycle, which is the full
		// moon.
		LEVEL.setDayTime(18000);
		// Game time 39 makes the next tick land on 40, so the first heal is seen after one tick
		// and each later 40-tick step reaches the next heal check.
		LEVEL.setGameTime(39);
		tick(1);
		assertEquals(11, PLAYER.getHealth());
		assertEquals(1.5, PLAYER.getAttributeValue(MalumAttributes.HEALING_MULTIPLIER));
		tick(40);
		// 12.5 is 11 plus 1 scaled by the 1.5 multiplier that the first heal set.
		assertEquals(12.5F, PLAYER.getHealth());
		BlockPos roof = BlockPos.containing(40, 70, 40);
		// Stone six blocks above the player closes off the open sky, so the next 40 ticks bring no
		// heal and the multiplier drops back to 1.
		LEVEL.setBlockAndUpdate(roof, Blocks.STONE.defaultBlockState());
		tick(40);
		// The roof is removed before the assertions because placed blocks stay in the level for
		// later tests.
		LEVEL.setBlockAndUpdate(roof, Blocks.AIR.defaultBlockState());
		assertEquals(12.5F, PLAYER.getHealth());
		assertEquals(1, PLAYER.getAttributeValue(MalumAttributes.HEALING_MULTIPLIER));
	}

	@Test
	void wolfFormIsFasterSaferSmallerAndStrikesWithClawsBareHanded()
	{
		swearLycanCurseAndTransform();
		// Vanilla player defaults are 0.1 speed, 3 safe fall distance and scale 1, so the wolf
		// form is 40 percent faster, survives twice the fall and is three quarters the size.
		assertEquals(List.of(0.14F, 6F, 0.75F, 1F), Stream.of(Attributes.MOVEMENT_SPEED, Attributes.SAFE_FALL_DISTANCE, Attributes.SCALE, MalumAttributes.SPIRIT_SPOILS)
			.map(attribute -> (float) PLAYER.getAttributeValue(attribute)).toList());
		Zombie zombie = spawn(EntityType.ZOMBIE, 1, 64, 0);
		LEVEL.sounds.clear();
		PLAYER.attack(zombie);
		// A bare-handed claw strike takes the zombie from 20 to 12 health and shows a claw sound
		// and three scythe-slash particles.
		assertEquals(12, zombie.getHealth());
		assertTrue(LEVEL.sounds.stream().anyMatch(sound -> sound.sound() == DreadfulSounds.LYCANTHROPY_CLAWS.get()));
		assertEquals(3, LEVEL.particles.stream()
			.filter(particle -> particle instanceof MalumParticleEffectTypes.Effect effect && effect.type == MalumParticleEffectTypes.SCYTHE_SLASH).count());

		// A kill by the claws cancels the first hit, which would have hurt again.
		Zombie weak = spawn(EntityType.ZOMBIE, -1, 64, 0);
		weak.setHealth(5);
		LEVEL.sounds.clear();
		PLAYER.attack(weak);
		assertTrue(weak.isDeadOrDying());
		// Only one generic hurt sound is heard for the killing strike, as the cancelled first hit
		// plays none.
		assertEquals(1, LEVEL.sounds.stream().filter(sound -> sound.sound() == SoundEvents.GENERIC_HURT).count());

		PLAYER.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_SWORD));
		zombie.invulnerableTime = 0;
		PLAYER.attack(zombie);
		PLAYER.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		// 12 to 11.7: with a sword in hand the 8-damage claw strike seen above does not happen.
		assertEquals(11.7F, zombie.getHealth(), 1e-5);
	}

	@Test
	void lungeKeyPushesTheWolfWhoseTouchBitesOrExecutesAndLandingEndsIt()
	{
		swearLycanCurseAndTransform();
		KeyMapping lunge = key("lycan_lunge");
		LOCAL.setPos(0, 64, 0);
		// The lunge starts in mid-air, because landing ends it and would otherwise end it on its
		// first tick.
		LOCAL.setOnGround(false);
		// Zeroing the velocity means the measured length is the lunge's push alone, exactly 1.
		PLAYER.setDeltaMovement(Vec3.ZERO);
		lunge.click();
		tick(1);
		assertTrue(PLAYER.hasData(DreadfulAttachments.LYCAN_LUNGE) && LOCAL.hasData(DreadfulAttachments.LYCAN_LUNGE));
		assertEquals(1, PLAYER.getDeltaMovement().length(), 1e-6);
		LOCAL.setOnGround(true);
		tick(1);
		assertFalse(PLAYER.hasData(DreadfulAttachments.LYCAN_LUNGE) || LOCAL.hasData(DreadfulAttachments.LYCAN_LUNGE));
		// Right after landing the lunge is refused; the ten ticks waited below are enough for the
		// next one.
		assertFalse(LycanCurseGeas.canLunge(PLAYER));

		// The bite is claw damage, so the held weapon's cut does not apply; the giant is executed under a tenth of its health.
		LOCAL.setOnGround(false);
		tick(10);
		PLAYER.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_SWORD));
		// The zombie stands half a block from the player, so the lunge touches it within the two
		// ticks.
		Zombie zombie = spawn(EntityType.ZOMBIE, 0, 64, 0.5);
		lunge.click();
		tick(2);
		// The bite takes exactly 10 from 20, and the sword's damage is not added.
		assertEquals(10, zombie.getHealth());
		assertFalse(PLAYER.hasData(DreadfulAttachments.LYCAN_LUNGE) || LycanCurseGeas.canLunge(PLAYER));

		zombie.discard();
		tick(10);
		Zombie giant = spawn(EntityType.ZOMBIE, 0, 64, 0.5);
		giant.getAttribute(Attributes.MAX_HEALTH).setBaseValue(200);
		// 15 is under a tenth of 200, so the giant is executed rather than bitten for 10, which
		// would have left it at 5.
		giant.setHealth(15);
		PLAYER.getFoodData().setFoodLevel(5);
		lunge.click();
		tick(2);
		assertTrue(giant.isDeadOrDying());
		// The kill raises food from 5 to 15, a gain of 10, and, unlike the bite, leaves the lunge
		// ready on both sides.
		assertEquals(15, PLAYER.getFoodData().getFoodLevel());
		assertTrue(LycanCurseGeas.canLunge(PLAYER) && LycanCurseGeas.canLunge(LOCAL));
		// The death message key is built from the claw damage type's msgId, and translated with
		// the victim and killer names it reads as a plain slaying by the player.
		String death = "death.attack." + DreadfulDamageTypes.lycanClaws(PLAYER).type().msgId();
		assertEquals("Zombie was slain by Player", Component.translatable(death, "Zombie", PLAYER.getName()).getString());
		// Ground contact and an empty hand are restored because the joined player carries its
		// state into other tests.
		LOCAL.setOnGround(true);
		PLAYER.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
	}
}
