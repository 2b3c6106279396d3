// Stand-in for Malum's geas item data component: the geas a geas item stack carries.
package com.sammy.malum.common.data.component;

import com.sammy.malum.core.systems.geas.GeasEffectType;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public record GeasDataComponent(GeasEffectType geasEffectType)
{
	public static final DataComponentType<GeasDataComponent> TYPE = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
		ResourceLocation.fromNamespaceAndPath("malum", "geas"), DataComponentType.<GeasDataComponent>builder().build());
}
