/*
 * Static queries and actions over the geasa Malum's GeasEffectHandler reports for an entity: curse
 * detection, lookup by class or interface, stacking mob effects, and karmic damage. The effect
 * classes and TransformationGeas call into it.
 */
package net.zensator.dreadful_curses.geas;

import com.google.common.collect.Lists;
import com.sammy.malum.core.handlers.GeasEffectHandler;
import com.sammy.malum.core.systems.geas.GeasEffect;
import com.sammy.malum.registry.common.MalumDamageTypes;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Enemy;
import net.zensator.dreadful_curses.DreadfulTags;

import team.lodestar.lodestone.helpers.DamageTypeHelper;

public final class CursedGeasHelper {
    public static boolean isCursed(LivingEntity entity) {
        for (GeasEffect geas : GeasEffectHandler.getGeasEffects(entity)) {
            if (geas.type.is(DreadfulTags.Geasa.IS_CURSE)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMonstrous(LivingEntity entity) {
        // Short-circuits, so the geas scan only runs when the entity is neither in the monster
        // category nor an Enemy.
        return entity.getType().getCategory() == MobCategory.MONSTER
                || entity instanceof Enemy
                || CursedGeasHelper.isCursed(entity);
    }

    public static <T> List<T> getAllGeasaOf(LivingEntity entity, Class<T> type) {
        if (entity == null) {
            return List.of();
        }
        List<T> matches = Lists.newArrayList();
        for (GeasEffect geas : GeasEffectHandler.getGeasEffects(entity)) {
            // Matching on the runtime class lets the type be an interface such as
            // TransformationGeas that GeasEffect itself does not implement.
            if (type.isAssignableFrom(geas.getClass())) {
                matches.add(type.cast(geas));
            }
        }
        return matches;
    }

    /**
     * Returns the first match in handler order, or null for a null entity or when none matches.
     */
    public static <T> T getGeasOf(LivingEntity entity, Class<T> type) {
        if (entity == null) {
            return null;
        }
        for (GeasEffect geas : GeasEffectHandler.getGeasEffects(entity)) {
            if (type.isAssignableFrom(geas.getClass())) {
                return type.cast(geas);
            }
        }
        return null;
    }

    public static <T> boolean hasGeasOf(LivingEntity entity, Class<T> type) {
        return getGeasOf(entity, type) != null;
    }

    /**
     * Example: with no effect, the result is the base duration at amplifier 0; with 500 ticks left
     * at amplifier 1 and increment, it is 1100 ticks at amplifier 2, clamped to maxDuration and
     * maxAmplifier. Without increment the amplifier is kept and only the base duration is
     * requested.
     */
    public static void bestowEffect(LivingEntity entity, Holder<MobEffect> effect, int duration, int maxDuration, int maxAmplifier, boolean increment) {
        int amplifier = 0;
        if (entity.hasEffect(effect)) {
            MobEffectInstance instance = entity.getEffect(effect);
            if (increment) {
                duration += instance.getDuration();
                duration = Mth.clamp(duration, 0, maxDuration);
                amplifier = instance.getAmplifier() + 1;
                amplifier = Mth.clamp(amplifier, 0, maxAmplifier);
            } else {
                amplifier = instance.getAmplifier();
            }
        }
        entity.addEffect(new MobEffectInstance(effect, duration, amplifier, true, true));
    }

    public static void karma(LivingEntity entity, float damage) {
        entity.hurt(DamageTypeHelper.create(entity.level(), MalumDamageTypes.KARMIC), damage);
    }
}
