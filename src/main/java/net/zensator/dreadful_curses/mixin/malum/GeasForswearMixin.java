/*
 * Hooks soul brazier binding so that forswearing a geas runs this mod's follow-up effects. The
 * injection lands right after each assignment of removeGeasEffect's result in completeSoulBinding.
 * It reads the target and success locals at that point.
 */
package net.zensator.dreadful_curses.mixin.malum;

import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.sugar.Local;
import com.sammy.malum.common.block.curiosities.soul_brazier.SoulBrazierBlockEntity;
import com.sammy.malum.common.recipe.SoulBindingRecipe;
import com.sammy.malum.core.systems.geas.GeasEffect;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.zensator.dreadful_curses.DreadfulTags;
import net.zensator.dreadful_curses.geas.ExtendedGeasEffect;
import net.zensator.dreadful_curses.lingeringcurse.LingeringCurse;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = SoulBrazierBlockEntity.class, remap = false)
public class GeasForswearMixin
{
    /**
     * This is the binding recipe being completed. Its result supplies the geas type whose removal
     * was just attempted.
     */
    @Shadow
    public SoulBindingRecipe recipe;

    @Inject(
        method = "completeSoulBinding",
        at = @At(
            value = "MIXINEXTRAS:EXPRESSION",
            shift = At.Shift.AFTER
        )
    )
    @Definition(
        id = "removeGeasEffect",
        method = "Lcom/sammy/malum/core/handlers/GeasEffectHandler;removeGeasEffect(Lnet/minecraft/world/entity/LivingEntity;Lcom/sammy/malum/core/systems/geas/GeasEffectType;)Z"
    )
    @Expression("? = removeGeasEffect(?, ?)")
    private void forswear(ServerLevel level, List<LivingEntity> targets, CallbackInfo callback,
                          @Local(name = "target") LivingEntity target,
                          @Local(name = "success") boolean success)
    {
        // Only a target that actually lost the geas gets the follow-up.
        if (success)
        {
            GeasEffect geas = this.recipe.result.getDefaultInstance();
            if (geas instanceof ExtendedGeasEffect extendedGeas)
            {
                // GeasRemoveMixin's afterRemove has already run inside removeGeasEffect, so
                // afterForswear comes second. It also runs before the curse check.
                extendedGeas.afterForswear(target);
            }
            if (geas.type.is(DreadfulTags.Geasa.IS_CURSE))
            {
                // A geas tagged IS_CURSE leaves a lingering curse on the target through
                // LingeringCurse.curse with 30. This matches the forsworn warning that
                // GeasTooltipMixin adds to curse tooltips.
                LingeringCurse.curse(target, 30);
            }
        }
    }
}
