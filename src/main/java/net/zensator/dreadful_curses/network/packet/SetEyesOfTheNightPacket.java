/*
 * Lets a client switch its eyes-of-the-night toggle, which is stored as a boolean attachment on
 * the server-side player.
 */
package net.zensator.dreadful_curses.network.packet;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.player.Player;
import net.zensator.dreadful_curses.DreadfulAttachments;
import net.zensator.dreadful_curses.geas.CursedGeasHelper;
import net.zensator.dreadful_curses.geas.DarkVisionGeas;
import net.zensator.dreadful_curses.network.DreadfulCustomPacket;
import net.zensator.tesseract.neoforge.packet.PacketContext;

public record SetEyesOfTheNightPacket(
		boolean state
) implements DreadfulCustomPacket {
	public static final StreamCodec<ByteBuf, SetEyesOfTheNightPacket> STREAM_CODEC =
			ByteBufCodecs.BOOL.map(SetEyesOfTheNightPacket::new, SetEyesOfTheNightPacket::state);

	@Override
	public void handle(PacketContext context) {
		context.assertServerbound();
		Player player = context.getPlayer();
		// The request is ignored unless the player holds a DarkVisionGeas, so a player without one
		// keeps whatever value the attachment already had.
		if (CursedGeasHelper.hasGeasOf(player, DarkVisionGeas.class)) {
			player.setData(DreadfulAttachments.EYES_OF_THE_NIGHT, this.state);
		}
	}
}
