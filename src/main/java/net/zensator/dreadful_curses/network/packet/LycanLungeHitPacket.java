/*
 * Handles a client's report that a lunge struck an entity, and applies the hit on the server only
 * after rechecking the sender's state. The client sends just a network entity id. The server
 * resolves it in the sender's own level and requires the lycan curse geas plus the transformation
 * and lunge attachments before calling lungeHit.
 */
package net.zensator.dreadful_curses.network.packet;

import com.sammy.malum.core.handlers.GeasEffectHandler;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.zensator.dreadful_curses.DreadfulAttachments;
import net.zensator.dreadful_curses.DreadfulGeasa;
import net.zensator.dreadful_curses.geas.lycanthropy.LycanCurseGeas;
import net.zensator.dreadful_curses.network.DreadfulCustomPacket;
import net.zensator.tesseract.neoforge.packet.PacketContext;

public record LycanLungeHitPacket(
		int entityId
) implements DreadfulCustomPacket {
	public static final StreamCodec<ByteBuf, LycanLungeHitPacket> STREAM_CODEC =
			ByteBufCodecs.VAR_INT.map(LycanLungeHitPacket::new, LycanLungeHitPacket::entityId);

	@Override
	public void handle(PacketContext context) {
		context.assertServerbound();

		Player player = context.getPlayer();

		if (GeasEffectHandler.hasGeasEffect(player, DreadfulGeasa.LYCAN_CURSE)) {
			if (player.hasData(DreadfulAttachments.TRANSFORMATION)
					&& player.hasData(DreadfulAttachments.LYCAN_LUNGE)) {
				// An id that does not resolve in this level yields null, which fails the
				// instanceof check below, so the packet is dropped without effect.
				Entity target = player.level().getEntity(this.entityId);
				if (target instanceof LivingEntity livingTarget) {
					LycanCurseGeas.lungeHit(player, livingTarget);
				}
			}

		}
	}
}
