// Stand-in for Minecraft's RangedAttribute: an attribute clamped to a range.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.util.Mth;

public class RangedAttribute extends Attribute
{
	private final double minValue;
	private final double maxValue;

	/**
	 * Skips Minecraft's check that the default lies within the range.
	 */
	public RangedAttribute(String descriptionId, double defaultValue, double minValue, double maxValue)
	{
		super(descriptionId, defaultValue);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public double sanitizeValue(double value)
	{
		return Double.isNaN(value) ? this.minValue : Mth.clamp(value, this.minValue, this.maxValue);
	}
}
