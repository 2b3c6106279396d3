/*
 * Adds veto and setup hooks to GeasSoulData.tryAddGeasEffect for ExtendedGeasEffect types. The
 * hook runs just before the method's Mth.ceil call. Calling setReturnValue there cancels the rest
 * of the method and makes it report false.
 */
package net.zensator.dreadful_curses.mixin.malum;

import com.sammy.malum.common.data.attachment.soul_data.GeasSoulData;
import com.sammy.malum.core.systems.geas.GeasEffectType;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.zensator.dreadful_curses.geas.ExtendedGeasEffect;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = GeasSoulData.class, remap = false)
public class GeasAddMixin
{
    /**
     * These are the entity's current geas types, shadowed from GeasSoulData for the compatibility
     * and duplicate checks.
     */
    @Shadow
    @Final
    private List<GeasEffectType> geasEffectTypes;

    @Inject(
        method = "tryAddGeasEffect",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/util/Mth;ceil(D)I"
        ),
        cancellable = true
    )
    private void tryAddGeasEffect(LivingEntity entity, GeasEffectType geasType, CallbackInfoReturnable<Boolean> callback)
    {
        if (geasType.getDefaultInstance() instanceof ExtendedGeasEffect geasEffect)
        {
            if (!geasEffect.canSwear(entity))
            {
                callback.setReturnValue(false);
                return;
            }
            for (GeasEffectType other : this.geasEffectTypes)
            {
                // Every held type must pass isCompatibleWith, and a single failure rejects the
                // add. If the same type is already held, it is also checked against itself.
                if (!geasEffect.isCompatibleWith(other))
                {
                    callback.setReturnValue(false);
                    return;
                }
            }
            // beforeAdd runs only after all checks pass and only for a type not already held, so a
            // rejected add or a repeat add never triggers it.
            if (!this.geasEffectTypes.contains(geasType))
            {
                geasEffect.beforeAdd(entity);
            }
        }
    }
}
