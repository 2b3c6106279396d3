// The five packets, their stream codecs, their side checks and the server's checks of the sender.
package net.zensator.dreadful_curses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.game.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.game.ServerboundCustomPayloadPacket;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.zensator.dreadful_curses.network.DreadfulCustomPacket;
import net.zensator.dreadful_curses.network.packet.LycanLungeHitPacket;
import net.zensator.dreadful_curses.network.packet.LycanLungePacket;
import net.zensator.dreadful_curses.network.packet.SetEyesOfTheNightPacket;
import net.zensator.dreadful_curses.network.packet.SetTransformationStatePacket;
import net.zensator.dreadful_curses.network.packet.TransformationEffectPacket;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class PacketsTest extends GameTest
{
	/**
	 * Encodes, decodes and requires an equal packet with no bytes left over, so each codec reads
	 * exactly what it writes.
	 */
	private static <T> void roundTrip(StreamCodec<ByteBuf, T> codec, T packet)
	{
		ByteBuf buffer = Unpooled.buffer();
		codec.encode(buffer, packet);
		assertEquals(packet, codec.decode(buffer));
		assertEquals(0, buffer.readableBytes());
	}

	/**
	 * Expects an IllegalStateException whose message begins with the side-check wording.
	 */
	private static void failsSideCheck(Executable send)
	{
		assertTrue(assertThrows(IllegalStateException.class, send).getMessage().startsWith("Packet must be"));
	}

	@Test
	void eachPacketSurvivesItsStreamCodec()
	{
		roundTrip(TransformationEffectPacket.STREAM_CODEC, new TransformationEffectPacket(300, true));
		roundTrip(SetEyesOfTheNightPacket.STREAM_CODEC, new SetEyesOfTheNightPacket(false));
		roundTrip(SetTransformationStatePacket.STREAM_CODEC, new SetTransformationStatePacket(true));
		roundTrip(LycanLungePacket.STREAM_CODEC, new LycanLungePacket(false));
		// 70000 is above 65535, so the round trip would fail if the entity id were cut to 16 bits.
		roundTrip(LycanLungeHitPacket.STREAM_CODEC, new LycanLungeHitPacket(70000));
	}

	@Test
	void handlersUsedOnTheWrongSideFailTheirSideCheck()
	{
		// These four packets go from client to server, so sending them from the server's
		// connection must trip the check; the transformation effect goes the other way and is
		// tested from the client.
		for (DreadfulCustomPacket packet : List.of(new SetEyesOfTheNightPacket(true), new SetTransformationStatePacket(true), new LycanLungePacket(true), new LycanLungeHitPacket(PLAYER.getId())))
		{
			failsSideCheck(() -> PLAYER.connection.send(new ClientboundCustomPayloadPacket(packet)));
		}
		failsSideCheck(() -> CLIENT.getConnection().send(new ServerboundCustomPayloadPacket(new TransformationEffectPacket(PLAYER.getId(), true))));
	}

	@Test
	void theServerIgnoresRequestsWithoutTheGeasAndStateItsHandlerChecks()
	{
		// The zombie stands one block away so that lunge hits on it are within reach.
		Zombie zombie = spawn(EntityType.ZOMBIE, 1, 64, 0);
		new SetEyesOfTheNightPacket(false).sendToServer();
		new SetTransformationStatePacket(true).sendToServer();
		new LycanLungePacket(true).sendToServer();
		// Without the curses none of the three requests changes anything: Eyes of the Night stays
		// on, and no transformation or lunge is recorded.
		assertTrue(PLAYER.getData(DreadfulAttachments.EYES_OF_THE_NIGHT));
		assertFalse(PLAYER.hasData(DreadfulAttachments.TRANSFORMATION) || PLAYER.hasData(DreadfulAttachments.LYCAN_LUNGE));

		bind(PLAYER, DreadfulGeasa.LUNAR_CURSE);
		bind(PLAYER, DreadfulGeasa.LYCAN_CURSE);
		// A lunge is refused before transforming, so the hit that follows has no lunge to use.
		new LycanLungePacket(true).sendToServer();
		new LycanLungeHitPacket(zombie.getId()).sendToServer();
		assertFalse(PLAYER.hasData(DreadfulAttachments.LYCAN_LUNGE));
		new SetEyesOfTheNightPacket(false).sendToServer();
		new SetTransformationStatePacket(true).sendToServer();
		assertFalse(PLAYER.getData(DreadfulAttachments.EYES_OF_THE_NIGHT));
		assertTrue(PLAYER.hasData(DreadfulAttachments.TRANSFORMATION));
		// Once transformed, a hit without an active lunge still does no damage.
		new LycanLungeHitPacket(zombie.getId()).sendToServer();
		assertEquals(zombie.getMaxHealth(), zombie.getHealth());
		new LycanLungePacket(true).sendToServer();
		new LycanLungeHitPacket(zombie.getId()).sendToServer();
		// After a granted lunge the hit takes 10, the same as the bite.
		assertEquals(zombie.getMaxHealth() - 10, zombie.getHealth());
	}
}
