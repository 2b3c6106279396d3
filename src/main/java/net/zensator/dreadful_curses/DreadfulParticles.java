/*
 * Registers two Lodestone world particle types on the common side. On the client it gives every
 * entry in this registry a sprite set through Lodestone's factory. init and initClient are kept
 * apart because particle providers are registered only on the client.
 */
package net.zensator.dreadful_curses;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import team.lodestar.lodestone.systems.particle.world.type.LodestoneWorldParticleType;

public final class DreadfulParticles
{
	private static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.PARTICLE_TYPE, "dreadful_curses");
	
	public static final DeferredHolder<ParticleType<?>, LodestoneWorldParticleType> BAT  = REGISTRY.register("bat", LodestoneWorldParticleType::new);
	public static final DeferredHolder<ParticleType<?>, LodestoneWorldParticleType> POOF = REGISTRY.register("poof", LodestoneWorldParticleType::new);
	
	public static void init(IEventBus bus)
	{
		REGISTRY.register(bus);
	}
	
	public static void initClient(IEventBus bus)
	{
		bus.addListener((RegisterParticleProvidersEvent event) -> {
			for (DeferredHolder<ParticleType<?>, ? extends ParticleType<?>> entry : REGISTRY.getEntries())
			{
				// The cast holds because both entries are registered from
				// LodestoneWorldParticleType::new. An entry of any other type would throw
				// ClassCastException here.
				LodestoneWorldParticleType type = (LodestoneWorldParticleType) entry.get();
				event.registerSpriteSet(type, LodestoneWorldParticleType.Factory::new);
			}
		});
	}
}
