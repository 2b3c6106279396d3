/*
 * Tells clients that a living entity has transformed or reverted, so they can play its effect. The
 * payload pairs a var-int entity id with the boolean state, and the composite codec writes them in
 * that order. The receiving client looks the entity up in its own level and asks that entity's
 * TransformationGeas to run onTransformEffect.
 */
package net.zensator.dreadful_curses.network.packet;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.zensator.dreadful_curses.geas.CursedGeasHelper;
import net.zensator.dreadful_curses.geas.TransformationGeas;
import net.zensator.dreadful_curses.network.DreadfulCustomPacket;
import net.zensator.tesseract.neoforge.packet.PacketContext;

public record TransformationEffectPacket(
		int entityId,
		boolean state
) implements DreadfulCustomPacket {
	public static final StreamCodec<ByteBuf, TransformationEffectPacket> STREAM_CODEC =
			StreamCodec.composite(
					ByteBufCodecs.VAR_INT, TransformationEffectPacket::entityId,
					ByteBufCodecs.BOOL, TransformationEffectPacket::state,
					TransformationEffectPacket::new
			);

	@Override
	public void handle(PacketContext context) {
		// Only valid when received from the server, since the entity id refers to an entity in the
		// client's loaded level.
		context.assertClientbound();

		Level level = context.getPlayer().level();

		Entity entity = level.getEntity(this.entityId);
		// If the entity is not loaded on this client, or is not living, the effect is skipped.
		if (entity instanceof LivingEntity livingEntity) {
			TransformationGeas geas = CursedGeasHelper.getGeasOf(livingEntity, TransformationGeas.class);
			if (geas != null) {
				geas.onTransformEffect(livingEntity, this.state);
			}
		}
	}
}
