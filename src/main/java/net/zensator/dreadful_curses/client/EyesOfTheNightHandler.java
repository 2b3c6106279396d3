/*
 * Drives the client-side night-vision effect for players under a DarkVisionGeas, and lets the
 * player switch it on or off. Each client tick reads the geas and a cached on/off flag to pick
 * targets for two Transition ramps: one for the light boost, and one for the colourless shader,
 * which can only run while the light boost runs. The light ramp feeds substituteLightLevel and the
 * shader ramp toggles DarkVisionPostProcessor. Leaving the world clears the cache and both ramps.
 */
package net.zensator.dreadful_curses.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.zensator.dreadful_curses.DreadfulAttachments;
import net.zensator.dreadful_curses.client.shader.DarkVisionPostProcessor;
import net.zensator.dreadful_curses.geas.CursedGeasHelper;
import net.zensator.dreadful_curses.geas.DarkVisionGeas;
import net.zensator.dreadful_curses.network.packet.SetEyesOfTheNightPacket;
import org.jetbrains.annotations.Nullable;

import team.lodestar.lodestone.systems.postprocess.PostProcessHandler;

@EventBusSubscriber(
    modid = "dreadful_curses",
    value = Dist.CLIENT
)
public final class EyesOfTheNightHandler
{
    /**
     * Cached on/off flag; null means it has not been read from the player's EYES_OF_THE_NIGHT
     * attachment yet, and onTick resets it to null whenever there is no player or no geas.
     */
    private static Boolean ENABLED = null;
    
    /**
     * Length of a full fade in ticks; also the divisor that turns ticks into 0–1 progress.
     */
    private static int getTransitionTicks()
    {
        return 5;
    }
    
    private static final Transition LIGHT_TRANSITION  = new Transition();
    private static final Transition SHADER_TRANSITION = new Transition();
    
    private static boolean isEnabled()
    {
        // A cached value wins over the attachment, so a toggle takes effect locally at once.
        if(ENABLED != null)
        {
            return ENABLED;
        }
        @Nullable LocalPlayer player = Minecraft.getInstance().player;
        if(player == null)
        {
            // With no player, false is returned without caching, so a later call can still read
            // the attachment.
            return false;
        }
        return ENABLED = player.getData(DreadfulAttachments.EYES_OF_THE_NIGHT);
    }
    
    public static void toggle()
    {
        @Nullable LocalPlayer player = Minecraft.getInstance().player;
        if(player == null)
        {
            return;
        }
        // A null cache is read from the attachment first, so the toggle inverts the stored state.
        ENABLED = !isEnabled();
        new SetEyesOfTheNightPacket(ENABLED).sendToServer();
    }
    
    @SubscribeEvent
    private static void onSetup(FMLClientSetupEvent event)
    {
        // Registers the dark-vision post processor once, at client setup.
        PostProcessHandler.addInstance(DarkVisionPostProcessor.INSTANCE);
    }
    
    public static float getShaderProgress()
    {
        return SHADER_TRANSITION.getProgress();
    }
    
    @SubscribeEvent
    private static void onTick(ClientTickEvent.Post event)
    {
        @Nullable LocalPlayer player = Minecraft.getInstance().player;
        if(player == null)
        {
            ENABLED = null;
            LIGHT_TRANSITION.reset();
            SHADER_TRANSITION.reset();
            DarkVisionPostProcessor.INSTANCE.setActive(false);
            return;
        }
        
        @Nullable DarkVisionGeas darkVision = CursedGeasHelper.getGeasOf(player, DarkVisionGeas.class);
        if(darkVision == null)
        {
            ENABLED = null;
        }
        
        boolean lightActive  = darkVision != null && isEnabled();
        // The shader needs the light effect on as well as a colourless geas, so it can never run
        // without the light boost.
        boolean shaderActive = lightActive && darkVision.isDarkVisionColorless();
        
        // Target is set before tick so a freshly enabled ramp advances on this same tick.
        LIGHT_TRANSITION.setTarget(lightActive);
        LIGHT_TRANSITION.tick();
        SHADER_TRANSITION.setTarget(shaderActive);
        SHADER_TRANSITION.tick();
        // The shader stays active through its fade-out, until its ramp has fully returned to zero.
        DarkVisionPostProcessor.INSTANCE.setActive(SHADER_TRANSITION.isActive());
    }
    
    // Raises the light level towards a minimum of 5 while the light transition is active
    public static float substituteLightLevel(int lightLevel, float value)
    {
        if(LIGHT_TRANSITION.isActive())
        {
            float progress = LIGHT_TRANSITION.getProgress();
            // With progress 0.5 the floor is lerp(0.5, 0, 5) = 2.5, so light level 1 gives 2.5/15
            // ≈ 0.167, while level 8 is untouched at 8/15.
            return Math.max(lightLevel, Mth.lerp(progress, 0, 5f)) / 15f;
        }
        return value;
    }
    
    /**
     * Tick-based 0-to-max ramp with interpolated progress; active marks that it is ramping,
     * holding or fading.
     */
    private static final class Transition
    {
        private int     currentTicks  = 0;
        private int     previousTicks = 0;
        private boolean targetActive  = false;
        private boolean active        = false;
        
        private void setTarget(boolean target)
        {
            this.targetActive = target;
            // Only switches on; switching off is left to tick once the count reaches zero.
            if(target && !this.active)
            {
                this.active = true;
            }
        }
        
        private void tick()
        {
            if(!active)
            {
                return;
            }
            // Previous count is kept so getProgress can interpolate between ticks.
            this.previousTicks = this.currentTicks;
            if(this.targetActive)
            {
                if(this.currentTicks < getTransitionTicks())
                {
                    this.currentTicks++;
                }
            }
            else
            {
                if(this.currentTicks > 0)
                {
                    this.currentTicks--;
                }
                else
                {
                    // Deactivates one tick after reaching zero: with a max of 5, a fade goes
                    // 4,3,2,1,0 and the sixth tick clears active.
                    this.active = false;
                }
            }
        }
        
        private float getProgress()
        {
            float partialTicks        = Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(true);
            // For example previous 2, current 3 and partial tick 0.5 give 2.5, so progress 2.5/5 =
            // 0.5.
            float interpolatedTicks   = Mth.lerp(partialTicks, this.previousTicks, this.currentTicks);
            float normalizedTicks     = interpolatedTicks / getTransitionTicks();
            return Mth.clamp(normalizedTicks, 0, 1);
        }
        
        private boolean isActive()
        {
            return this.active;
        }
        
        private void reset()
        {
            this.currentTicks = 0;
            this.previousTicks = 0;
            this.targetActive = false;
            this.active = false;
        }
    }
}
