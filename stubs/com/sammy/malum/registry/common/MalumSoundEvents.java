// Stand-in for Malum's MalumSoundEvents: the sounds the mod names.
package com.sammy.malum.registry.common;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public interface MalumSoundEvents
{
	SoundEvent ARCANA_TRANSITION_EVIL = register("arcana_transition_evil");
	SoundEvent ARCANA_SWEETENER_EVIL = register("arcana_sweetener_evil");

	private static SoundEvent register(String name)
	{
		ResourceLocation id = ResourceLocation.fromNamespaceAndPath("malum", name);
		return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
	}
}
