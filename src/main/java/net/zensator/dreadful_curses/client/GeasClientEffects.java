/*
 * Client-side visuals and sounds played when a living entity transforms under a geas. Both
 * transformation methods play the shared CURSED_TRANSFORMATION sound plus creature sounds, then
 * call poofParticles with their own particle type, burst radius and colour range. poofParticles
 * spawns a burst of Lodestone particles, each paired with a spirit bloom, from the centre of the
 * entity's bounding box. The burst carries part of the entity's own movement along, so it trails a
 * moving entity.
 */
package net.zensator.dreadful_curses.client;

import com.sammy.malum.visual_effects.SpiritLightSpecs;

import java.awt.Color;
import java.util.function.Consumer;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.zensator.dreadful_curses.DreadfulParticles;
import net.zensator.dreadful_curses.DreadfulSounds;
import net.zensator.dreadful_curses.proxy.DreadfulProxy;
import net.zensator.tesseract.neoforge.proxy.Proxies;

import team.lodestar.lodestone.helpers.RandomHelper;
import team.lodestar.lodestone.registry.common.particle.LodestoneParticleTypes;
import team.lodestar.lodestone.systems.particle.ParticleEffectSpawner;
import team.lodestar.lodestone.systems.particle.SimpleParticleOptions;
import team.lodestar.lodestone.systems.particle.builder.WorldParticleBuilder;
import team.lodestar.lodestone.systems.particle.data.GenericParticleData;
import team.lodestar.lodestone.systems.particle.data.color.ColorParticleData;
import team.lodestar.lodestone.systems.particle.render_types.LodestoneWorldParticleRenderType;
import team.lodestar.lodestone.systems.particle.world.LodestoneWorldParticle;
import team.lodestar.lodestone.systems.particle.world.options.WorldParticleOptions;

public final class GeasClientEffects
{
    private static void poofParticles(LivingEntity entity, ParticleType<?> particleType, float rMin, float rMax, Color start, Color end)
    {
        Level      level  = entity.level();
        RandomSource rand   = level.random;
        // Displacement since the previous tick, used as the entity's velocity.
        Vec3       motion = new Vec3(entity.getX() - entity.xo, entity.getY() - entity.yo, entity.getZ() - entity.zo);
        
        ColorParticleData colorData = ColorParticleData.create(start, end).build();
        float             friction  = 0.95f;
        
        // Flips the sprite index every two ticks: ages 0–1 use sprite 0, ages 2–3 use sprite 1,
        // ages 4–5 use sprite 0 again.
        Consumer<LodestoneWorldParticle> tickActor = particle -> particle.pickSprite((particle.getAge() / 2) % 2);
        
        // 160 particles per burst, each with its own random direction, speed, lifetime and size.
        for(int i = 0; i < 160; i++)
        {
            // Normalising a vector of three Gaussians gives a direction evenly spread over a
            // sphere; it is scaled to a speed between rMin and rMax, then shifted by three
            // quarters of the entity's motion.
            Vec3 offsetPosition = new Vec3(rand.nextGaussian(), rand.nextGaussian(), rand.nextGaussian())
                .normalize()
                .scale(RandomHelper.randomBetween(rand, rMin, rMax))
                .add(motion.scale(0.75f));
            int                 age            = RandomHelper.randomBetween(rand, 10, 20);
            // Size grows from 0.025 to a random 0.2–0.3 and shrinks back to 0 over the lifetime.
            GenericParticleData scaleData      = GenericParticleData.create(0.025f, RandomHelper.randomBetween(rand, 0.2f, 0.3f), 0f).build();
            ParticleEffectSpawner poofParticle   = new ParticleEffectSpawner(
                level,
                entity.getBoundingBox().getCenter(),
                WorldParticleBuilder.create(new WorldParticleOptions(particleType))
                                    .setColorData(colorData)
                                    .setScaleData(scaleData)
                                    .multiplyFriction(friction)
                                    .setLifetime(age)
                                    .enableNoClip(),
                SpiritLightSpecs.spiritBloom(
                    level,
                    WorldParticleBuilder.create(new WorldParticleOptions(LodestoneParticleTypes.WISP_PARTICLE))
                                        .setColorData(colorData)
                                        .setScaleData(scaleData),
                    age
                ).setFriction(friction)
            );
            
            // Gaussian around 0.75 with a spread of 0.5; it is shared by the particle and its
            // bloom so both end together.
            float particleMultiplyLifetime = (float) rand.nextGaussian() * 0.5f + 0.75f;
            poofParticle.getBuilder()
                           .setRenderType(LodestoneWorldParticleRenderType.LUMITRANSPARENT)
                           .setSpritePicker(SimpleParticleOptions.ParticleSpritePicker.RANDOM_SPRITE)
                           .multiplyLifetime(particleMultiplyLifetime)
                           .setMotion(offsetPosition)
                           .setTransparencyData(GenericParticleData.create(1f))
                           .modifyScaleData((data) -> data.multiplyValue(RandomHelper.randomBetween(rand, 1f, 2f)))
                           .addTickActor(tickActor);
            poofParticle.getBloomBuilder()
                           .setRenderType(LodestoneWorldParticleRenderType.LUMITRANSPARENT)
                           .multiplyLifetime(particleMultiplyLifetime)
                           .setMotion(offsetPosition)
                           .setTransparencyData(GenericParticleData.create(1f))
                           .modifyScaleData((data) -> data.multiplyValue(RandomHelper.randomBetween(rand, 0.5f, 1f)));
            poofParticle.spawnParticles();
        }
    }
    
    public static void transformationBat(LivingEntity entity, boolean backwards)
    {
        Level level = entity.level();
        RandomSource rand = level.random;
        
        level.playSound(entity, entity.blockPosition(), DreadfulSounds.CURSED_TRANSFORMATION.get(), SoundSource.PLAYERS, 1f, 1f);
        // Ten overlapping bat calls, each with volume in [0, 0.5) and pitch in [0.25, 1.25), make
        // a chittering swarm.
        for(int i = 0; i < 10; i++)
        {
            level.playSound(entity, entity.blockPosition(), SoundEvents.BAT_AMBIENT, SoundSource.PLAYERS, rand.nextFloat() * 0.5f, rand.nextFloat() + 0.25f);
        }
        // Near-black colours with a tight 0.25–0.3 speed range give a compact dark burst.
        poofParticles(entity, DreadfulParticles.BAT.get(), 0.25f, 0.3f, new Color(25, 25, 25), new Color(0, 0, 0));
    }
    
    public static void transformationWolf(LivingEntity entity, boolean backwards)
    {
        Level level = entity.level();
        RandomSource rand = level.random;
        
        level.playSound(entity, entity.blockPosition(), DreadfulSounds.CURSED_TRANSFORMATION.get(), SoundSource.PLAYERS, 1f, 1f);
        // The growl plays only for a reversed transformation, through the proxy's entity-bound
        // playback rather than at a fixed block position.
        if(backwards)
        {
            Proxies.get(DreadfulProxy.class).playEntityBoundSound(SoundEvents.WOLF_GROWL, SoundSource.PLAYERS, rand.nextFloat() * 0.5f, rand.nextFloat() + 0.25f, entity);
        }
        // Greys are lighter than the bat burst's, fading from mid-grey to near black.
        poofParticles(entity, DreadfulParticles.POOF.get(), 0.25f, 0.3f, new Color(65, 65, 65), new Color(12, 12, 12));
    }
}
