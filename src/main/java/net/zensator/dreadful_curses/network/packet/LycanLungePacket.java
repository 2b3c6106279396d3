/*
 * Server-side handler for a client's signal that a lunge starts or ends, encoded as a single
 * boolean. Nothing happens unless the sender has the lycan curse geas and a transformation
 * attachment.
 */
package net.zensator.dreadful_curses.network.packet;

import com.sammy.malum.core.handlers.GeasEffectHandler;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.player.Player;
import net.zensator.dreadful_curses.DreadfulAttachments;
import net.zensator.dreadful_curses.DreadfulGeasa;
import net.zensator.dreadful_curses.geas.lycanthropy.LycanCurseGeas;
import net.zensator.dreadful_curses.network.DreadfulCustomPacket;
import net.zensator.tesseract.neoforge.packet.PacketContext;

public record LycanLungePacket(
		boolean state
) implements DreadfulCustomPacket {
	public static final StreamCodec<ByteBuf, LycanLungePacket> STREAM_CODEC =
			ByteBufCodecs.BOOL.map(LycanLungePacket::new, LycanLungePacket::state);

	@Override
	public void handle(PacketContext context) {
		context.assertServerbound();

		Player player = context.getPlayer();

		if (GeasEffectHandler.hasGeasEffect(player, DreadfulGeasa.LYCAN_CURSE)) {
			if (player.hasData(DreadfulAttachments.TRANSFORMATION)) {
				// True asks to begin a lunge, which canLunge gates again on the server. False
				// reports a landing and calls lungeLand without that check.
				if (this.state) {
					if (LycanCurseGeas.canLunge(player)) {
						LycanCurseGeas.lunge(player);
					}
				} else {
					LycanCurseGeas.lungeLand(player);
				}
			}

		}
	}
}
