/*
 * Runs cleanup once GeasEffectHandler.removeGeasEffect returns true, meaning a geas was actually
 * removed. A TransformationGeas loses the TRANSFORMATION attachment, and its dimensions are
 * refreshed if the attachment was present. Any ExtendedGeasEffect then gets afterRemove, after the
 * attachment is already gone.
 */
package net.zensator.dreadful_curses.mixin.malum;

import com.sammy.malum.core.handlers.GeasEffectHandler;
import com.sammy.malum.core.systems.geas.GeasEffectType;

import net.minecraft.util.Unit;
import net.minecraft.world.entity.LivingEntity;
import net.zensator.dreadful_curses.DreadfulAttachments;
import net.zensator.dreadful_curses.geas.ExtendedGeasEffect;
import net.zensator.dreadful_curses.geas.TransformationGeas;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = GeasEffectHandler.class, remap = false)
public class GeasRemoveMixin
{
    @Inject(
        method = "removeGeasEffect",
        at = @At("RETURN")
    )
    private static void removeGeasEffect(LivingEntity entity, GeasEffectType geasType, CallbackInfoReturnable<Boolean> callback)
    {
        boolean removed = callback.getReturnValue();
        if (removed)
        {
            if (geasType.getDefaultInstance() instanceof TransformationGeas geas)
            {
                // removeData gives back the old value or null. Refreshing only when a value
                // existed fires the size event again. With the attachment gone,
                // EntityTransformationSizeListener no longer resizes the entity.
                Unit state = entity.removeData(DreadfulAttachments.TRANSFORMATION);
                if (state != null)
                {
                    entity.refreshDimensions();
                }
            }
            if (geasType.getDefaultInstance() instanceof ExtendedGeasEffect geasEffect)
            {
                geasEffect.afterRemove(entity);
            }
        }
    }
}
