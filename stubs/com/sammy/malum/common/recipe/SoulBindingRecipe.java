// Stand-in for Malum's SoulBindingRecipe: the geas a soul binding gives.
package com.sammy.malum.common.recipe;

import com.sammy.malum.core.systems.geas.GeasEffectType;

public class SoulBindingRecipe
{
	public final GeasEffectType result;

	public SoulBindingRecipe(GeasEffectType result)
	{
		this.result = result;
	}
}
