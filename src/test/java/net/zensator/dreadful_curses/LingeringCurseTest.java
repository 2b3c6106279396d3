// The lingering curse and its hallucinations.
package net.zensator.dreadful_curses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;
import net.zensator.dreadful_curses.lingeringcurse.hallucination.FakeWardenHallucination;
import net.zensator.dreadful_curses.lingeringcurse.hallucination.HeartbeatHallucination;

import org.junit.jupiter.api.Test;

/**
 * Tests the lingering curse, a level count stored in a player attachment. At each two-minute mark
 * one level is spent on a randomly drawn hallucination, and the attachment is removed once no
 * levels are left. The helpers read the player's log of sent packets, so a test can tell which
 * sounds and entities reached only the cursed player. twoMinutes moves the player to the mark in
 * one tick, and draw keeps doing so until the wanted hallucination type is the current one.
 */
class LingeringCurseTest extends GameTest
{
	// Ticks the player to its next two-minute mark.
	private static void twoMinutes()
	{
		// Two minutes is 2400 ticks, so setting 2399 lets a single tick reach the mark.
		PLAYER.tickCount = 2399;
		tick(1);
	}

	private static List<ClientboundSoundPacket> sounds(ServerPlayer player, int from)
	{
		// Only packets sent after index from are kept, so sounds from earlier steps are not
		// counted.
		return player.connection.sent.subList(from, player.connection.sent.size()).stream().filter(ClientboundSoundPacket.class::isInstance).map(ClientboundSoundPacket.class::cast).toList();
	}

	private static List<String> names(List<ClientboundSoundPacket> sounds)
	{
		return sounds.stream().map(sound -> sound.sound().value().getLocation().getPath()).toList();
	}

	private static long vexes(ServerPlayer player)
	{
		// Vex spawn packets are counted over the whole log, not from an index.
		return player.connection.sent.stream().filter(packet -> packet instanceof ClientboundAddEntityPacket add && add.type() == EntityType.VEX).count();
	}

	// Draws hallucinations until one of the type is kept; returns how many packets the player had before it.
	private static int draw(Class<?> type)
	{
		// A thousand levels keeps the repeated draws from using up the curse.
		PLAYER.setData(DreadfulAttachments.LINGERING_CURSE, 1000);
		int sent;
		do
		{
			// The packet count is taken before each draw, so the returned index marks where the
			// kept hallucination's packets begin.
			sent = PLAYER.connection.sent.size();
			twoMinutes();
		}
		while (!type.isInstance(PLAYER.getData(DreadfulAttachments.CURRENT_HALLUCINATION)));
		return sent;
	}

	@Test
	void aForswornCurseBuysOneHallucinationEveryTwoMinutesALevel()
	{
		bind(PLAYER, DreadfulGeasa.SANGUINE_CURSE);
		bind(PLAYER, DreadfulGeasa.SANGUINE_CURSE);
		// Binding the sanguine curse twice leaves 30 lingering levels.
		assertEquals(30, PLAYER.getData(DreadfulAttachments.LINGERING_CURSE));
		PLAYER.tickCount = 2000;
		int sent = PLAYER.connection.sent.size();
		// Starting from tick 2000, 399 ticks reach 2399, and nothing is played before the mark.
		tick(399);
		assertEquals(List.of(), sounds(PLAYER, sent));
		tick(1);
		assertEquals(29, PLAYER.getData(DreadfulAttachments.LINGERING_CURSE));
		// The fire hallucination sends no sound, so exactly one of a sound or fire shows that one
		// hallucination ran.
		assertEquals(1, sounds(PLAYER, sent).size() + (PLAYER.isOnFire() ? 1 : 0));
		// The fire is put out so it does not carry into later steps.
		PLAYER.extinguishFire();
	}

	@Test
	void theLastLevelRemovesTheCurseNoneOrLessIsClearedWithoutAHallucinationAndCursedCreaturesAreSeenAtTripleRange()
	{
		int sent = PLAYER.connection.sent.size();
		PLAYER.setData(DreadfulAttachments.LINGERING_CURSE, 0);
		// At zero levels the attachment is cleared at the mark with no hallucination.
		twoMinutes();
		assertFalse(PLAYER.hasData(DreadfulAttachments.LINGERING_CURSE));
		assertEquals(List.of(), sounds(PLAYER, sent));
		assertFalse(PLAYER.isOnFire());
		PLAYER.setData(DreadfulAttachments.LINGERING_CURSE, 1);
		// The last level still plays one hallucination and then removes the attachment.
		twoMinutes();
		assertFalse(PLAYER.hasData(DreadfulAttachments.LINGERING_CURSE));
		assertEquals(1, sounds(PLAYER, sent).size() + (PLAYER.isOnFire() ? 1 : 0));
		PLAYER.extinguishFire();

		LivingEntity zombie = spawn(EntityType.ZOMBIE, 20, 64, 0);
		TargetingConditions sight = TargetingConditions.forCombat().range(10);
		assertFalse(sight.test(zombie, PLAYER));
		PLAYER.setData(DreadfulAttachments.LINGERING_CURSE, 1);
		// With the curse on the player, the same 10-block condition passes for a zombie 20 blocks
		// away, which fits a tripled range of 30.
		assertTrue(sight.test(zombie, PLAYER));
	}

	@Test
	void hallucinationsAreDrawnByWeightHeardAndSeenOnlyByTheCursedPlayerWithRealEffects()
	{
		ServerPlayer other = spawnPlayer("other", 3, 64, 0);
		PLAYER.setData(DreadfulAttachments.LINGERING_CURSE, 1000);
		Map<String, Integer> drawn = new TreeMap<>();
		for (int draw = 0; draw < 850; draw++)
		{
			int sent = PLAYER.connection.sent.size();
			twoMinutes();
			// Each draw is named by its first sound, and a draw with no sound is counted as fire.
			drawn.merge(names(sounds(PLAYER, sent)).stream().findFirst().orElse("fire"), 1, Integer::sum);
		}
		// The weights add up to 85, so 850 draws should give about 10 draws for each unit of
		// weight.
		Map<String, Integer> weights = Map.of("block.sculk_shrieker.shriek", 1, "entity.vex.charge", 4, "entity.creeper.primed", 8, "entity.wither.spawn", 8,
			"lingering_curse.heartbeat", 16, "lingering_curse.starvation", 16, "lingering_curse.levitation", 16, "fire", 16);
		assertEquals(weights.keySet(), drawn.keySet());
		// The tolerance is four times the square root of the expected count; for example,
		// heartbeat should come up 160 ± about 50.6 times.
		weights.forEach((sound, weight) -> assertEquals(10.0 * weight, drawn.get(sound), 4 * Math.sqrt(10 * weight), sound));
		assertTrue(PLAYER.hasEffect(MobEffects.CONFUSION) && PLAYER.hasEffect(MobEffects.HUNGER) && PLAYER.hasEffect(MobEffects.LEVITATION) && PLAYER.isOnFire());
		PLAYER.extinguishFire();

		assertTrue(Collections.disjoint(weights.keySet(), names(sounds(other, 0))));
		assertTrue(LEVEL.sounds.stream().noneMatch(sound -> weights.containsKey(sound.sound().getLocation().getPath())));
		int vexDraws = drawn.get("entity.vex.charge");
		// Each vex draw sends two or three vex entities, only to the cursed player.
		assertTrue(vexes(PLAYER) >= 2 * vexDraws && vexes(PLAYER) <= 3 * vexDraws);
		assertEquals(0, vexes(other));

		Mob vex = LEVEL.getEntitiesOfClass(Mob.class, new AABB(-100, 0, -100, 100, 128, 100), mob -> mob.getType() == EntityType.VEX).get(0);
		vex.setTarget(other);
		// A hallucinated vex told to target someone else targets the cursed player instead.
		assertSame(PLAYER, vex.getTarget());
		PLAYER.setPos(vex.getX() + 100, 64, 0);
		vex.setTarget(null);
		vex.setTarget(other);
		// Once the cursed player is 100 blocks away, the vex keeps no target.
		assertNull(vex.getTarget());
	}

	@Test
	void theHeartbeatBeatsFourTimesAndTheWardenEmergesAfterNinetyTicksWhereItShriekedBehindThePlayer()
	{
		int sent = draw(HeartbeatHallucination.class);
		// The heartbeat stays current for 58 more ticks and ends on the 59th, after four beats.
		tick(58);
		assertTrue(PLAYER.hasData(DreadfulAttachments.CURRENT_HALLUCINATION));
		tick(1);
		assertFalse(PLAYER.hasData(DreadfulAttachments.CURRENT_HALLUCINATION));
		assertEquals(Collections.nCopies(4, "lingering_curse.heartbeat"), names(sounds(PLAYER, sent)));

		sent = draw(FakeWardenHallucination.class);
		assertTrue(PLAYER.hasEffect(MobEffects.DARKNESS));
		// The warden hallucination gives darkness and ends on the 89th tick after it is drawn.
		tick(88);
		assertTrue(PLAYER.hasData(DreadfulAttachments.CURRENT_HALLUCINATION));
		tick(1);
		assertFalse(PLAYER.hasData(DreadfulAttachments.CURRENT_HALLUCINATION));
		List<ClientboundSoundPacket> sounds = sounds(PLAYER, sent);
		assertEquals(List.of("block.sculk_shrieker.shriek", "entity.warden.emerge"), names(sounds));
		assertEquals(sounds.get(0).x(), sounds.get(1).x());
		assertEquals(sounds.get(0).z(), sounds.get(1).z());
		// The shriek and the emergence play at the same x and z, about 15 blocks from the player,
		// with a tolerance of 1.
		assertEquals(15, Math.hypot(sounds.get(1).x() - PLAYER.getX(), sounds.get(1).z() - PLAYER.getZ()), 1);
		// Earlier draws may have set the player on fire, so the fire is put out.
		PLAYER.extinguishFire();
	}
}
