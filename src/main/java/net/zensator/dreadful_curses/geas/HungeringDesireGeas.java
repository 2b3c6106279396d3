/*
 * Lets a geas decide whether a food stack can satiate an entity.
 */
package net.zensator.dreadful_curses.geas;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface HungeringDesireGeas {
    boolean canFoodSatiate(LivingEntity entity, ItemStack stack);
}
