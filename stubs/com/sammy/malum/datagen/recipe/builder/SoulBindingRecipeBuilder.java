// Stand-in for Malum's SoulBindingRecipeBuilder: a spirit recipe whose output is a geas.
package com.sammy.malum.datagen.recipe.builder;

import com.google.gson.JsonPrimitive;
import com.sammy.malum.core.systems.geas.GeasEffectType;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;

public class SoulBindingRecipeBuilder extends SpiritInfusionRecipeBuilder
{
	public SoulBindingRecipeBuilder(Item input, int inputCount, Holder<GeasEffectType> geas)
	{
		super("soul_binding", input, inputCount, geas.getKey().location(), new JsonPrimitive(geas.getKey().location().toString()));
	}
}
