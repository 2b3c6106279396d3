/*
 * Overrides the screen particles drawn with geas items for effects that are CustomColoredGeas.
 * Both hooks read the geas stored on the stack and take its type's default instance. If that
 * instance is colored, they spawn particles through MalumlikeRenderHelper and cancel the original
 * method. The early hook uses the geas item routine with level and partial tick, and the late hook
 * uses the spirit shard routine with the colors alone. Stacks with no stored geas, or with an
 * uncolored one, keep the default particles.
 */
package net.zensator.dreadful_curses.mixin.malum;

import com.sammy.malum.common.data.component.GeasDataComponent;
import com.sammy.malum.common.item.GeasItem;
import com.sammy.malum.core.handlers.GeasEffectHandler;
import com.sammy.malum.core.systems.geas.GeasEffect;

import java.awt.Color;
import java.util.Optional;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.zensator.dreadful_curses.client.MalumlikeRenderHelper;
import net.zensator.dreadful_curses.geas.CustomColoredGeas;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import team.lodestar.lodestone.systems.particle.screen.ScreenParticleHolder;

@Mixin(value = GeasItem.class, remap = false)
public class CustomGeasParticlesMixin
{
    /**
     * Injected at the head and cancellable, so cancelling skips the whole original early particle
     * spawn.
     */
    @Inject(method = "spawnEarlyParticles", at = @At("HEAD"), cancellable = true)
    private void spawnEarlyParticles(
        ScreenParticleHolder target,
        Level level,
        float partialTick,
        ItemStack stack,
        float x,
        float y,
        CallbackInfo callback
    )
    {
        Optional<GeasDataComponent> component = GeasEffectHandler.getStoredGeasEffect(stack);
        if (component.isPresent())
        {
            GeasEffect geas = component.get().geasEffectType().getDefaultInstance();
            if (geas instanceof CustomColoredGeas coloredGeas)
            {
                Color color = coloredGeas.getParticlesPrimaryColor();
                Color endColor = coloredGeas.getParticlesSecondaryColor();
                // Both colors are needed. If either one is null, nothing is spawned.
                if (color != null && endColor != null)
                {
                    MalumlikeRenderHelper.spawnGeasItemScreenParticles(target, level, partialTick, color, endColor);
                }
                // Cancels even when nothing was spawned. A colored geas with a null particle color
                // therefore shows none of the default particles either.
                callback.cancel();
            }
        }
    }

    @Inject(method = "spawnLateParticles", at = @At("HEAD"), cancellable = true)
    private void spawnLateParticles(
        ScreenParticleHolder target,
        Level level,
        float partialTick,
        ItemStack stack,
        float x,
        float y,
        CallbackInfo callback
    )
    {
        Optional<GeasDataComponent> component = GeasEffectHandler.getStoredGeasEffect(stack);
        if (component.isPresent())
        {
            GeasEffect geas = component.get().geasEffectType().getDefaultInstance();
            if (geas instanceof CustomColoredGeas coloredGeas)
            {
                Color color = coloredGeas.getParticlesPrimaryColor();
                Color endColor = coloredGeas.getParticlesSecondaryColor();
                if (color != null && endColor != null)
                {
                    MalumlikeRenderHelper.spawnSpiritShardScreenParticles(target, color, endColor);
                }
                // The same rule as the early hook applies: a colored geas always suppresses the
                // default late particles.
                callback.cancel();
            }
        }
    }
}
