/*
 * Carries a blood container and its capacity into the client tooltip component.
 */
package net.zensator.dreadful_curses.client.tooltip;

import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.zensator.dreadful_curses.component.blood.BloodContainer;

public record BloodContainerTooltipData(BloodContainer container, int capacity) implements TooltipComponent {}
