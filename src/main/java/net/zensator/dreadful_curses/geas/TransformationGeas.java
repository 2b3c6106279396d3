/*
 * Interface for geasa that toggle an entity between forms: tryTransformation gates on a per-player
 * cooldown and Shifter's Bane, and doTransformation stores the state in the TRANSFORMATION
 * attachment, refreshes attributes and hitbox, plays the visual effect and calls the onTransform
 * hook. Implementers supply the form's entity type, hurt sound, cooldown and effect choice.
 */
package net.zensator.dreadful_curses.geas;

import com.sammy.malum.core.systems.geas.GeasEffect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.zensator.dreadful_curses.DreadfulAttachments;
import net.zensator.dreadful_curses.DreadfulCurses;
import net.zensator.dreadful_curses.DreadfulMobEffects;
import net.zensator.dreadful_curses.network.packet.TransformationEffectPacket;
import net.zensator.tesseract.neoforge.cooldown.PlayerCooldowns;

public interface TransformationGeas {
    ResourceLocation TRANSFORMATION_COOLDOWN_KEY = DreadfulCurses.id("transformation_cooldown");

    private static boolean canTransform(LivingEntity entity) {
        return !entity.hasEffect(DreadfulMobEffects.SHIFTERS_BANE);
    }

    private static void playTransformationEffect(TransformationGeas geas, LivingEntity entity, boolean state, boolean sendEffectPacketToSelf) {
        // Servers broadcast a packet, skipping the entity itself unless sendEffectPacketToSelf is
        // set; a client-side call renders the effect locally instead.
        if (geas.hasTransformationEffect(entity, state)) {
            Level level = entity.level();
            if (level instanceof ServerLevel serverLevel) {
                new TransformationEffectPacket(entity.getId(), state).broadcastToClients(serverLevel, other -> sendEffectPacketToSelf || other != entity);
            } else if (level.isClientSide()) {
                geas.onTransformEffect(entity, state);
            }
        }
    }

    static boolean tryTransformation(TransformationGeas geas, LivingEntity entity, boolean state) {
        // The cooldown is started before the bane check, so even a blocked attempt consumes it;
        // non-players have no cooldown.
        if (entity instanceof Player player && PlayerCooldowns.isOnCooldown(player, TRANSFORMATION_COOLDOWN_KEY)) {
            return false;
        }
        if (entity instanceof Player player) {
            PlayerCooldowns.add(player, TRANSFORMATION_COOLDOWN_KEY, geas.getTransformationCooldown());
        }
        if (!canTransform(entity)) {
            // A blocked attempt still plays the effect as if transforming, charges a tenth of max
            // health on the server only, and reports true, so callers cannot tell it from success.
            playTransformationEffect(geas, entity, true, false);
            if (!entity.level().isClientSide()) {
                CursedGeasHelper.karma(entity, entity.getMaxHealth() * 0.1F);
            }
            return true;
        } else {
            doTransformation(geas, entity, state, false);
        }
        return true;
    }

    static void doTransformation(TransformationGeas geas, LivingEntity entity, boolean state, boolean sendEffectPacketToSelf) {
        if (state) {
            // The attachment is updated before attributes and dimensions are refreshed, so those
            // refreshes run against the new state.
            entity.setData(DreadfulAttachments.TRANSFORMATION, Unit.INSTANCE);
        } else {
            entity.removeData(DreadfulAttachments.TRANSFORMATION);
        }
        if (geas instanceof GeasEffect effect) {
            effect.setDirty();
            effect.updateAttributes(entity);
            entity.refreshDimensions();
            // The bounding box is rebuilt at the current position from the refreshed size, so the
            // new size applies immediately.
            entity.setBoundingBox(EntityDimensions.scalable(entity.getBbWidth(), entity.getBbHeight()).makeBoundingBox(entity.position()));
        }
        playTransformationEffect(geas, entity, state, sendEffectPacketToSelf);
        geas.onTransform(entity, state);
    }

    EntityType<?> getTransformationEntityType();

    SoundEvent getTransformationHurtSound();

    default void applyTransformationEntityProperties(Player player, Entity entity) {
    }

    long getTransformationCooldown();

    default void onTransform(LivingEntity entity, boolean state) {
    }

    boolean hasTransformationEffect(LivingEntity entity, boolean state);

    default void onTransformEffect(LivingEntity entity, boolean state) {
    }
}
