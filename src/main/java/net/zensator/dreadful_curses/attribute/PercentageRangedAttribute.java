/*
 * A ranged attribute whose tooltip shows its value as a percentage: the value is multiplied by 100
 * before formatting, so 0.25 is shown as 25 through the neoforge.value.percent key, whatever the
 * modifier operation or tooltip flag. It also carries a baseId location that is set at
 * construction and only handed back by getBaseId.
 */
package net.zensator.dreadful_curses.attribute;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.item.TooltipFlag;

public final class PercentageRangedAttribute extends RangedAttribute
{
	private final ResourceLocation baseId;

	public PercentageRangedAttribute(String descriptionId, double base, double min, double max, ResourceLocation baseId)
	{
		super(descriptionId, base, min, max);
		this.baseId = baseId;
	}

	public ResourceLocation getBaseId()
	{
		return this.baseId;
	}

	@Override
	public MutableComponent toValueComponent(AttributeModifier.Operation op, double value, TooltipFlag flag)
	{
		return Component.translatable("neoforge.value.percent", FORMAT.format(value * 100.0D));
	}
}
