/*
 * Harmful effect that, on being added to a transformed entity with a transformation geas, forces
 * it back to its normal form and deals karmic damage; while active, TransformationGeas refuses
 * further transformations.
 */
package net.zensator.dreadful_curses.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.zensator.dreadful_curses.DreadfulAttachments;
import net.zensator.dreadful_curses.geas.CursedGeasHelper;
import net.zensator.dreadful_curses.geas.TransformationGeas;

public final class ShiftersBaneEffect extends MobEffect {
    public ShiftersBaneEffect() {
        super(MobEffectCategory.HARMFUL, 0xFF3E54);
    }

    @Override
    public void onEffectAdded(LivingEntity entity, int amplifier) {
        super.onEffectAdded(entity, amplifier);
        if (entity.hasData(DreadfulAttachments.TRANSFORMATION)) {
            TransformationGeas geas = CursedGeasHelper.getGeasOf(entity, TransformationGeas.class);
            if (geas != null) {
                // Reverts with the effect packet sent to the entity itself too, then charges a
                // quarter of max health.
                TransformationGeas.doTransformation(geas, entity, false, true);
                CursedGeasHelper.karma(entity, entity.getMaxHealth() * 0.25F);
            }
        }
    }
}
