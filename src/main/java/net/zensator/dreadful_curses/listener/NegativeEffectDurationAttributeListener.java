/*
 * Scales the duration of harmful mob effects by the entity's NEGATIVE_EFFECT_DURATION attribute,
 * on the server only, when the effect is checked for whether it applies. Infinite effects,
 * non-harmful ones and effects tagged to bypass the attribute are left alone.
 */
package net.zensator.dreadful_curses.listener;

import com.google.common.primitives.Ints;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.zensator.dreadful_curses.DreadfulAttributes;
import net.zensator.dreadful_curses.DreadfulTags;

@EventBusSubscriber(modid = "dreadful_curses")
public final class NegativeEffectDurationAttributeListener
{
    @SubscribeEvent
    private static void onEffectApplicable(MobEffectEvent.Applicable event)
    {
        LivingEntity entity = event.getEntity();
        MobEffectInstance effect = event.getEffectInstance();
        MobEffect type = effect.getEffect().value();
        if (entity.level().isClientSide() ||
            effect.isInfiniteDuration() ||
            !type.getCategory().equals(MobEffectCategory.HARMFUL) ||
            effect.getEffect().is(DreadfulTags.MobEffects.BYPASSES_NEGATIVE_EFFECT_DURATION_ATTRIBUTE))
        {
            return;
        }
        double negativeEffectDuration = entity.getAttributeValue(DreadfulAttributes.NEGATIVE_EFFECT_DURATION);
        // A value of exactly 0 blocks the effect outright. A value of exactly 1 skips the math.
        if (negativeEffectDuration == 0.0D)
        {
            event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
        }
        else if (negativeEffectDuration != 1.0D)
        {
            int originalDuration = effect.getDuration();
            // Rounds to the nearest tick and clamps to the int range. For example, 200 ticks at
            // 0.5 gives 100, and at 1.5 gives 300.
            int scaledDuration = Ints.saturatedCast(Math.round(originalDuration * negativeEffectDuration));
            // A small factor can round to zero, for example 200 ticks at 0.002 gives 0.4, which
            // rounds to 0. A negative attribute value also lands here. Both cases are refused
            // rather than applied with no time.
            if (scaledDuration <= 0)
            {
                event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
                return;
            }
            // The event's own instance is changed in place, so the scaled duration is the one that
            // gets applied.
            effect.duration = scaledDuration;
        }
    }
}
