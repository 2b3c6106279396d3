/*
 * Harmful effect that cuts both attack and magic damage by 10% per level, applied as total
 * multipliers, and deals karmic damage when it starts; bestow stacks it the same way as the other
 * curse effects.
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

import team.lodestar.lodestone.registry.common.LodestoneAttributes;

public final class GuiltMobEffect extends MobEffect {
    public static void bestow(LivingEntity entity, boolean increment) {
        CursedGeasHelper.bestowEffect(entity, DreadfulMobEffects.GUILT, 600, 20 * 600, 4, increment);
    }

    public GuiltMobEffect() {
        super(MobEffectCategory.HARMFUL, 0x4118F4);
        this.addAttributeModifier(Attributes.ATTACK_DAMAGE, DreadfulCurses.id("effect.guilt.attack_damage"), AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL, this::curve);
        this.addAttributeModifier(LodestoneAttributes.MAGIC_DAMAGE, DreadfulCurses.id("effect.guilt.magic_damage"), AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL, this::curve);
    }

    private double curve(int amplifier) {
        // Amplifier 0 gives -0.1 and amplifier 4, the bestow cap, gives -0.5, halving both damage
        // attributes.
        return (amplifier + 1) * -0.1F;
    }

    @Override
    public void onEffectStarted(LivingEntity entity, int amplifier) {
        // Costs a tenth of max health, e.g. 2 damage on a 20-health entity.
        CursedGeasHelper.karma(entity, entity.getMaxHealth() * 0.1F);
    }
}
