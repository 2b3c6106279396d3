// The Oath of the Monster Hunter, the mod's effects and attributes, and the kill clock.
package net.zensator.dreadful_curses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import team.lodestar.lodestone.registry.common.LodestoneAttributes;

class OathAndEffectsTest extends GameTest
{
	/**
	 * Spawns a zombie two blocks along x at the given health; 1 dies from a single hit, while 20
	 * survives one.
	 */
	private static Zombie dying(double health)
	{
		Zombie zombie = spawn(EntityType.ZOMBIE, 2, 64, 0);
		zombie.setHealth((float) health);
		return zombie;
	}

	// A fresh player sworn to the oath, so nothing another test left in the joined player's hands counts.
	private static ServerPlayer hunter()
	{
		ServerPlayer hunter = spawnPlayer("hunter", 3, 64, 0);
		bind(hunter, DreadfulGeasa.OATH_OF_THE_MONSTER_HUNTER);
		return hunter;
	}

	/**
	 * Poison for 200 ticks lasts 100 on the holder; then the zombie, 20 blocks out, passes over
	 * the oath holder and picks the other player, who is 30 blocks away.
	 */
	@Test
	void oathHalvesHarmfulEffectsAndHidesTheHolderFromMobsAtHalfRange()
	{
		bind(PLAYER, DreadfulGeasa.OATH_OF_THE_MONSTER_HUNTER);
		PLAYER.addEffect(new MobEffectInstance(MobEffects.POISON, 200));
		assertEquals(100, PLAYER.getEffect(MobEffects.POISON).getDuration());
		ServerPlayer other = spawnPlayer("other", 50, 64, 0);
		Zombie zombie = spawn(EntityType.ZOMBIE, 20, 64, 0);
		// Ticks until the zombie chooses any target, capped at 200 ticks so the test cannot hang.
		for (int i = 0; i < 200 && zombie.getTarget() == null; i++)
		{
			tick(1);
		}
		assertSame(other, zombie.getTarget());
	}

	@Test
	void oathGivesBolsteringMightForHittingMonstersAndRaisesItForKills()
	{
		ServerPlayer hunter = hunter();
		hunter.attack(dying(20));
		MobEffectInstance might = hunter.getEffect(DreadfulMobEffects.BOLSTERING_MIGHT);
		// A hit gives 600 ticks at level 0, and a kill gives 1200 at level 1.
		assertEquals(List.of(600, 0), List.of(might.getDuration(), might.getAmplifier()));
		hunter.attack(dying(1));
		might = hunter.getEffect(DreadfulMobEffects.BOLSTERING_MIGHT);
		assertEquals(List.of(1200, 1), List.of(might.getDuration(), might.getAmplifier()));
		// Starting from level 4 with 11900 ticks, a kill leaves level 4 and 12000 ticks, so
		// neither value grows beyond those.
		hunter.addEffect(new MobEffectInstance(DreadfulMobEffects.BOLSTERING_MIGHT, 11900, 4));
		hunter.attack(dying(1));
		might = hunter.getEffect(DreadfulMobEffects.BOLSTERING_MIGHT);
		assertEquals(List.of(12000, 4), List.of(might.getDuration(), might.getAmplifier()));
		// Hitting and killing monsters never gives guilt here.
		assertNull(hunter.getEffect(DreadfulMobEffects.GUILT));
	}

	@Test
	void oathGivesGuiltForHurtingInnocentsAndForCursedItems()
	{
		ServerPlayer hunter = hunter();
		Animal hunting = spawn(EntityType.PIG, 2, 64, 0);
		// A pig that targets a player is not treated as innocent, and neither the player nor the
		// armor stand counts as innocent, so none of these first three hits gives guilt.
		hunting.setTarget(PLAYER);
		hunter.attack(hunting);
		hunter.attack(PLAYER);
		hunter.attack(spawn(EntityType.ARMOR_STAND, 2, 64, 0));
		assertNull(hunter.getEffect(DreadfulMobEffects.GUILT));
		hunter.attack(spawn(EntityType.PIG, 2, 64, 0));
		assertEquals(0, hunter.getEffect(DreadfulMobEffects.GUILT).getAmplifier());

		hunter.removeEffect(DreadfulMobEffects.GUILT);
		// Bread is tagged cursed by the tests' data; eating uses it up.
		hunter.getFoodData().setFoodLevel(10);
		hunter.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BREAD));
		hunter.useItem(InteractionHand.MAIN_HAND);
		// 32 ticks covers the vanilla 1.6-second eating time of bread.
		tick(32);
		assertTrue(hunter.getMainHandItem().isEmpty() && hunter.hasEffect(DreadfulMobEffects.GUILT));
		hunter.removeEffect(DreadfulMobEffects.GUILT);
		hunter.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(DreadfulItems.BLOODLUST));
		// Hitting a monster while holding the bloodlust item gives guilt, even though monster hits
		// alone do not.
		hunter.attack(dying(20));
		assertTrue(hunter.hasEffect(DreadfulMobEffects.GUILT));
	}

	@Test
	void bolsteringMightGuiltAndRevealedDoWhatTheySay()
	{
		List<LivingEntity> golems = List.of(spawn(EntityType.IRON_GOLEM, 5, 64, 0), spawn(EntityType.IRON_GOLEM, 5, 64, 2), spawn(EntityType.IRON_GOLEM, 5, 64, 4),
			spawn(EntityType.IRON_GOLEM, 5, 64, 6), spawn(EntityType.IRON_GOLEM, 5, 64, 8));
		for (int amplifier = 0; amplifier < 5; amplifier++)
		{
			golems.get(amplifier).setHealth(1);
			golems.get(amplifier).addEffect(new MobEffectInstance(DreadfulMobEffects.BOLSTERING_MIGHT, 600, amplifier));
		}
		// Over 25 ticks the golems gain 1, 3, 5, 9 and 25 health for amplifiers 0 to 4; iron
		// golems' 100 maximum leaves those gains uncapped.
		tick(25);
		assertEquals(List.of(2F, 4F, 6F, 10F, 26F), golems.stream().map(LivingEntity::getHealth).toList());
		ServerPlayer mighty = spawnPlayer("mighty", 3, 64, 2);
		mighty.addEffect(new MobEffectInstance(DreadfulMobEffects.BOLSTERING_MIGHT, 600, 1));
		// Level 1 raises the player's base attack damage of 1 to 1.2.
		assertEquals(1.2, mighty.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);

		ServerPlayer guilty = spawnPlayer("guilty", 3, 64, 0);
		guilty.getAttribute(LodestoneAttributes.MAGIC_DAMAGE).setBaseValue(5);
		guilty.addEffect(new MobEffectInstance(DreadfulMobEffects.GUILT, 600, 1));
		guilty.addEffect(new MobEffectInstance(DreadfulMobEffects.GUILT, 600, 2));
		// Applying guilt twice costs 2 health, and both melee and magic damage fall to 0.7 of
		// their base: 1 to 0.7 and 5 to 3.5.
		assertEquals(18, guilty.getHealth(), 1e-6);
		assertEquals(0.7, guilty.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
		assertEquals(3.5, guilty.getAttributeValue(LodestoneAttributes.MAGIC_DAMAGE), 1e-6);

		// A 2-tick Revealed sets the attachment at once; three ticks later it has expired and the
		// attachment is gone, and removing the effect early clears it too.
		guilty.addEffect(new MobEffectInstance(DreadfulMobEffects.REVEALED, 2));
		assertTrue(guilty.hasData(DreadfulAttachments.REVEALED));
		tick(3);
		assertFalse(guilty.hasData(DreadfulAttachments.REVEALED));
		guilty.addEffect(new MobEffectInstance(DreadfulMobEffects.REVEALED, 100));
		guilty.removeEffect(DreadfulMobEffects.REVEALED);
		assertFalse(guilty.hasData(DreadfulAttachments.REVEALED));
	}

	@Test
	void lifeStealHealsTheAttackerAndLifeFeedFeedsItAtFullHealth()
	{
		ServerPlayer vampire = spawnPlayer("vampire", 3, 64, 0);
		bind(vampire, DreadfulGeasa.SANGUINE_CURSE);
		bind(vampire, DreadfulGeasa.UMBRAL_CURSE);
		vampire.setHealth(10);
		vampire.getFoodData().setFoodLevel(10);
		Zombie zombie = dying(20);
		// An 8-damage player attack heals the vampire by 2, a quarter of the damage dealt.
		zombie.hurt(LEVEL.damageSources().playerAttack(vampire), 8);
		assertEquals(12, vampire.getHealth(), 1e-6);
		zombie.invulnerableTime = 0;
		// Generic damage has no attacking player, so neither health nor food changes.
		zombie.hurt(LEVEL.damageSources().generic(), 8);
		assertEquals(12, vampire.getHealth(), 1e-6);
		assertEquals(10, vampire.getFoodData().getFoodLevel());

		ServerPlayer feeder = spawnPlayer("feeder", 3, 64, 0);
		// A life feed of 0.25 on 5 damage is worth 1.25 food, so each hit gives 1 or sometimes 2;
		// over 200 hits about a quarter give 2, roughly 50 extra, which the 20 to 80 window
		// allows.
		feeder.getAttribute(DreadfulAttributes.LIFE_FEED).setBaseValue(0.25);
		int extra = 0;
		for (int i = 0; i < 200; i++)
		{
			LivingEntity golem = spawn(EntityType.IRON_GOLEM, 5, 64, 0);
			feeder.getFoodData().setFoodLevel(10);
			golem.hurt(LEVEL.damageSources().playerAttack(feeder), 5);
			int gain = feeder.getFoodData().getFoodLevel() - 10;
			assertTrue(gain == 1 || gain == 2, "gain " + gain);
			extra += gain - 1;
		}
		assertTrue(extra > 20 && extra < 80, "extra " + extra);
	}

	/**
	 * Sets the duration factor, removes any earlier instance so the new one cannot merge with it,
	 * adds the instance and returns its duration, or null when the effect was refused.
	 */
	private static Integer applied(LivingEntity entity, double factor, MobEffectInstance instance)
	{
		entity.getAttribute(DreadfulAttributes.NEGATIVE_EFFECT_DURATION).setBaseValue(factor);
		entity.removeEffect(instance.getEffect());
		entity.addEffect(instance);
		return entity.hasEffect(instance.getEffect()) ? entity.getEffect(instance.getEffect()).getDuration() : null;
	}

	@Test
	void negativeEffectDurationScalesOrBlocksHarmfulEffectsOnly()
	{
		ServerPlayer subject = spawnPlayer("subject", 3, 64, 0);
		assertNull(applied(subject, 0, new MobEffectInstance(MobEffects.POISON, 200)));
		assertEquals(200, applied(subject, 1, new MobEffectInstance(MobEffects.POISON, 200)));
		// A factor of 1/3 turns 200 ticks into 66.7, which comes out as 67; at 0.002 only 0.4
		// ticks would remain, and the effect is refused.
		assertEquals(67, applied(subject, 1 / 3D, new MobEffectInstance(MobEffects.POISON, 200)));
		assertNull(applied(subject, 0.002, new MobEffectInstance(MobEffects.POISON, 200)));
		// Beneficial effects, infinite durations (-1) and guilt are left unscaled at a factor of
		// 0.5.
		assertEquals(200, applied(subject, 0.5, new MobEffectInstance(MobEffects.REGENERATION, 200)));
		assertEquals(-1, applied(subject, 0.5, new MobEffectInstance(MobEffects.POISON, -1)));
		assertEquals(600, applied(subject, 0.5, new MobEffectInstance(DreadfulMobEffects.GUILT, 600)));
		tick(1);
		LivingEntity client = (LivingEntity) CLIENT.level.getEntity(subject.getId());
		// On the client copy of the same player even a factor of 0 does not block the poison.
		assertEquals(200, applied(client, 0, new MobEffectInstance(MobEffects.POISON, 200)));
	}

	@Test
	void aKillResetsTheKillersClockAndPlayersCountEachSecond()
	{
		PLAYER.setData(DreadfulAttachments.LAST_KILLED_SECONDS_AGO, 50L);
		// Killing the dying zombie resets the player's clock from 50 to 0.
		PLAYER.attack(dying(1));
		assertEquals(0L, PLAYER.getData(DreadfulAttachments.LAST_KILLED_SECONDS_AGO));
		Zombie killer = dying(20);
		LivingEntity pig = spawn(EntityType.PIG, 2, 64, 0);
		pig.hurt(LEVEL.damageSources().mobAttack(killer), 20);
		// After 20 ticks the player's clock reads 1, while the killing zombie has the attachment
		// set to 0 and it stays there, so only players count up.
		tick(20);
		assertEquals(1L, PLAYER.getData(DreadfulAttachments.LAST_KILLED_SECONDS_AGO));
		assertEquals(0L, killer.getData(DreadfulAttachments.LAST_KILLED_SECONDS_AGO));
		assertTrue(killer.hasData(DreadfulAttachments.LAST_KILLED_SECONDS_AGO));
	}
}
