/*
 * Carries a stack's blood tier into NeoForge model data under `KEY`, so a model can vary by tier.
 * `of` uses the same lookup order as `BloodContainer.getTierOf`: the explicit tier component
 * first, then the container's tier, otherwise an empty Optional.
 */
package net.zensator.dreadful_curses.component.blood;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.model.data.ModelProperty;
import net.zensator.dreadful_curses.DreadfulComponents;

public record BloodTierModelData(Optional<Holder<BloodTier>> tier)
{
	public static final ModelProperty<BloodTierModelData> KEY = new ModelProperty<>();
	
	public static BloodTierModelData of(ItemStack stack)
	{
		Holder<BloodTier> tier = stack.get(DreadfulComponents.BLOOD_TIER);
		if (tier == null)
		{
			BloodContainer container = stack.get(DreadfulComponents.BLOOD_CONTAINER);
			if (container != null)
			{
				tier = container.tier();
			}
		}
		return new BloodTierModelData(Optional.ofNullable(tier));
	}
}
