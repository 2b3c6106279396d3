/*
 * Adds this mod's lines to the tooltip built by the lambda in GeasItem.addGeasTooltip. Both hooks
 * capture the lambda's tooltipConsumer local and only append through it. The first fires before
 * the lambda's Component.empty() call and adds an ExtendedGeasEffect's early lines. The second
 * fires after the effect's addTooltipComponents and adds the forsworn-curse warning plus late
 * lines.
 */
package net.zensator.dreadful_curses.mixin.malum;

import com.llamalad7.mixinextras.sugar.Local;
import com.sammy.malum.common.data.component.GeasDataComponent;
import com.sammy.malum.common.item.GeasItem;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.zensator.dreadful_curses.DreadfulCurses;
import net.zensator.dreadful_curses.DreadfulTags;
import net.zensator.dreadful_curses.geas.ExtendedGeasEffect;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = GeasItem.class, remap = false)
public class GeasTooltipMixin
{
    /**
     * Injected before the Component.empty() call. With no ordinal given, it runs before every such
     * call in the lambda.
     */
    @Inject(
        method = "lambda$addGeasTooltip$3",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/network/chat/Component;empty()Lnet/minecraft/network/chat/MutableComponent;"
        )
    )
    private static void appendRequirementTooltip(ItemTooltipEvent event, ItemStack itemStack, GeasDataComponent component, CallbackInfo callback,
                                                 @Local(name = "tooltipConsumer") Consumer<Component> tooltipConsumer)
    {
        if (component.geasEffectType().getDefaultInstance() instanceof ExtendedGeasEffect geas)
        {
            geas.addEarlyTooltipComponent(tooltipConsumer);
        }
    }

    @Inject(
        method = "lambda$addGeasTooltip$3",
        at = @At(
            value = "INVOKE",
            target = "Lcom/sammy/malum/core/systems/geas/GeasEffect;addTooltipComponents(Lnet/minecraft/world/entity/LivingEntity;Ljava/util/function/Consumer;Lnet/minecraft/world/item/TooltipFlag;)V",
            shift = At.Shift.AFTER
        )
    )
    private static void appendCurseForswornTooltip(ItemTooltipEvent event, ItemStack itemStack, GeasDataComponent component, CallbackInfo callback,
                                                   @Local(name = "tooltipConsumer") Consumer<Component> tooltipConsumer)
    {
        // A curse gets a blank spacer, then a when-forsworn heading, then the line saying it
        // lingers on the soul. This matches the LingeringCurse call in GeasForswearMixin.
        if (component.geasEffectType().is(DreadfulTags.Geasa.IS_CURSE))
        {
            tooltipConsumer.accept(Component.empty());
            tooltipConsumer.accept(DreadfulCurses.text().effect().when().forsworn());
            tooltipConsumer.accept(DreadfulCurses.text().effect().negative().lingersOnYourSoul());
        }
        // Late lines come after the curse warning, so they close the block.
        if (component.geasEffectType().getDefaultInstance() instanceof ExtendedGeasEffect geas)
        {
            geas.addLateTooltipComponent(tooltipConsumer);
        }
    }
}
