/*
 * Harmful effect whose presence is mirrored into the REVEALED data attachment by static event
 * handlers: adding the effect sets the attachment, and removal or expiry clears it. getColor picks
 * one of two colours depending on whether the entity carries a curse geas.
 */
package net.zensator.dreadful_curses.effect;

import java.util.Set;

import net.minecraft.util.Unit;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.EffectCure;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.zensator.dreadful_curses.DreadfulAttachments;
import net.zensator.dreadful_curses.DreadfulMobEffects;
import net.zensator.dreadful_curses.geas.CursedGeasHelper;

@EventBusSubscriber(modid = "dreadful_curses")
public final class RevealedEffect extends MobEffect {
    public static int getColor(LivingEntity entity) {
        boolean isCursed = CursedGeasHelper.isCursed(entity);
        return isCursed ? 0xFFFF0000 : 0xFFFFFFFF;
    }

    public RevealedEffect() {
        super(MobEffectCategory.HARMFUL, 0x94A061);
    }

    @Override
    public void fillEffectCures(final Set<EffectCure> cures, final MobEffectInstance effectInstance) {
    }

    @SubscribeEvent
    private static void onAdded(MobEffectEvent.Added event) {
        if (event.getEffectInstance().getEffect().is(DreadfulMobEffects.REVEALED.getKey())) {
            event.getEntity().setData(DreadfulAttachments.REVEALED, Unit.INSTANCE);
        }
    }

    @SubscribeEvent
    private static void onRemove(MobEffectEvent.Remove event) {
        // Both Remove and Expired are handled because an effect running out fires Expired, not
        // Remove; missing either would leave a stale attachment.
        if (event.getEffect().is(DreadfulMobEffects.REVEALED.getKey())) {
            event.getEntity().removeData(DreadfulAttachments.REVEALED);
        }
    }

    @SubscribeEvent
    private static void onExpired(MobEffectEvent.Expired event) {
        if (event.getEffectInstance().getEffect().is(DreadfulMobEffects.REVEALED.getKey())) {
            event.getEntity().removeData(DreadfulAttachments.REVEALED);
        }
    }
}
