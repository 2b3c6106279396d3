// Stand-in for Minecraft's TooltipComponent: data for an image in a tooltip.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent
{
}
