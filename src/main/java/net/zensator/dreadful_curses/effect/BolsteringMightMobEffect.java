/*
 * Beneficial effect that raises attack damage by 10% per level and periodically heals one health
 * point, healing more often at higher amplifiers; bestow stacks it through CursedGeasHelper.
 */
package net.zensator.dreadful_curses.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.zensator.dreadful_curses.DreadfulCurses;
import net.zensator.dreadful_curses.DreadfulMobEffects;
import net.zensator.dreadful_curses.geas.CursedGeasHelper;

public final class BolsteringMightMobEffect extends MobEffect {
    public static void bestow(LivingEntity entity, boolean increment) {
        // Each call grants 600 ticks; with increment it adds onto the remaining time up to 12000
        // and raises the amplifier up to 4.
        CursedGeasHelper.bestowEffect(entity, DreadfulMobEffects.BOLSTERING_MIGHT, 600, 20 * 600, 4, increment);
    }

    public BolsteringMightMobEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xFFC858);
        this.addAttributeModifier(Attributes.ATTACK_DAMAGE, DreadfulCurses.id("effect.bolstering_might.attack_damage"), AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL, this::curve);
    }

    private double curve(int amplifier) {
        return (amplifier + 1) * 0.1F;
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        if (entity.getHealth() < entity.getMaxHealth()) {
            entity.heal(1);
        }
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // The interval halves per level: amplifiers 0 to 4 give 25, 12, 6, 3 and 1, and from 5 on
        // the shift yields 0, which counts as every tick and avoids a modulo by zero.
        int interval = 25 >> amplifier;
        return interval == 0 || duration % interval == 0;
    }
}
