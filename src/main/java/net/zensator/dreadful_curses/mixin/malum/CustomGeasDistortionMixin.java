/*
 * Replaces the geas icon drawing inside the lambda used by GeasItemRenderer.renderByItem for
 * effect types whose default instance is a CustomColoredGeas. Those types are drawn by
 * MalumlikeRenderHelper with the geas's primary and secondary colors. All other types fall through
 * to the original CodexRenderHelper call with the same arguments.
 */
package net.zensator.dreadful_curses.mixin.malum;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.blaze3d.vertex.PoseStack;
import com.sammy.malum.client.renderer.item.GeasItemRenderer;
import com.sammy.malum.core.systems.geas.GeasEffectType;

import net.minecraft.resources.ResourceLocation;
import net.zensator.dreadful_curses.client.MalumlikeRenderHelper;
import net.zensator.dreadful_curses.geas.CustomColoredGeas;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = GeasItemRenderer.class, remap = false)
public class CustomGeasDistortionMixin
{
    @WrapOperation(
        method = "lambda$renderByItem$0",
        at = @At(
            value = "INVOKE",
            target = "Lcom/sammy/malum/client/screen/codex/helper/CodexRenderHelper;renderGeasIcon(Lnet/minecraft/resources/ResourceLocation;Lcom/mojang/blaze3d/vertex/PoseStack;Lcom/sammy/malum/core/systems/geas/GeasEffectType;FF)V"
        )
    )
    private static void renderGeasIcon(ResourceLocation texture, PoseStack pose, GeasEffectType type, float x, float y, Operation<Void> original)
    {
        // Both the type check and the colors come from the type's default instance.
        if (type.getDefaultInstance() instanceof CustomColoredGeas geas)
        {
            MalumlikeRenderHelper.renderGeasIcon(texture, pose, geas.getPrimaryColor(), geas.getSecondaryColor(), x, y);
        }
        else
        {
            // Unmatched types render exactly as the wrapped call would.
            original.call(texture, pose, type, x, y);
        }
    }
}
