/*
 * Drives a post-processing chain loaded from the mod's dark_vision location, and starts switched
 * off. Before each pass it feeds the current progress from EyesOfTheNightHandler into the Progress
 * uniform of every effect in the chain, and it does nothing afterwards.
 */
package net.zensator.dreadful_curses.client.shader;

import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.resources.ResourceLocation;
import net.zensator.dreadful_curses.DreadfulCurses;
import net.zensator.dreadful_curses.client.EyesOfTheNightHandler;

import org.joml.Matrix4f;

import team.lodestar.lodestone.systems.postprocess.PostProcessor;

public final class DarkVisionPostProcessor extends PostProcessor
{
    public static final DarkVisionPostProcessor INSTANCE = new DarkVisionPostProcessor();

    static
    {
        // The single shared instance begins inactive, so the chain runs only once something calls
        // setActive(true) on it.
        INSTANCE.setActive(false);
    }

    @Override
    public ResourceLocation getPostChainLocation()
    {
        return DreadfulCurses.id("dark_vision");
    }

    @Override
    public void beforeProcess(Matrix4f modelViewMatrix)
    {
        if(this.effects != null)
        {
            float progress = EyesOfTheNightHandler.getShaderProgress();
            for(EffectInstance effect : this.effects)
            {
                effect.safeGetUniform("Progress").set(progress);
            }
        }
    }

    @Override
    public void afterProcess() {}
}
