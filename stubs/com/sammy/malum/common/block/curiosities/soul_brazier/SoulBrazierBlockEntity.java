// Stand-in for Malum's soul brazier: completing its soul binding forswears the geas from each target that holds
// it, and binds it to the others.
package com.sammy.malum.common.block.curiosities.soul_brazier;

import com.sammy.malum.common.data.attachment.soul_data.GeasSoulData;
import com.sammy.malum.common.recipe.SoulBindingRecipe;
import com.sammy.malum.core.handlers.GeasEffectHandler;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class SoulBrazierBlockEntity
{
	public SoulBindingRecipe recipe;

	public SoulBrazierBlockEntity(SoulBindingRecipe recipe)
	{
		this.recipe = recipe;
	}

	public void completeSoulBinding(ServerLevel level, List<LivingEntity> targets)
	{
		for (LivingEntity target : targets)
		{
			boolean success = GeasEffectHandler.removeGeasEffect(target, this.recipe.result);
			if (!success)
			{
				target.getData(GeasSoulData.TYPE).tryAddGeasEffect(target, this.recipe.result);
			}
		}
	}
}
