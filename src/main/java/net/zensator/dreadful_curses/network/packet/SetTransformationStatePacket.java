/*
 * Carries a client's request to enter or leave transformation and passes it to TransformationGeas
 * on the server.
 */
package net.zensator.dreadful_curses.network.packet;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.player.Player;
import net.zensator.dreadful_curses.geas.CursedGeasHelper;
import net.zensator.dreadful_curses.geas.TransformationGeas;
import net.zensator.dreadful_curses.network.DreadfulCustomPacket;
import net.zensator.tesseract.neoforge.packet.PacketContext;

public record SetTransformationStatePacket(
		boolean state
) implements DreadfulCustomPacket {
	public static final StreamCodec<ByteBuf, SetTransformationStatePacket> STREAM_CODEC =
			ByteBufCodecs.BOOL.map(SetTransformationStatePacket::new, SetTransformationStatePacket::state);

	@Override
	public void handle(PacketContext context) {
		context.assertServerbound();
		Player player = context.getPlayer();
		// The player's geas is looked up by type. Null means the player has none, and the request
		// is dropped. Any further validation of the requested state is left to tryTransformation.
		TransformationGeas geas = CursedGeasHelper.getGeasOf(player, TransformationGeas.class);
		if (geas != null) {
			TransformationGeas.tryTransformation(geas, player, this.state);
		}
	}
}
