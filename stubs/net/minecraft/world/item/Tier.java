// Stand-in for Minecraft's Tier: a tool material.
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

public interface Tier
{
	int getUses();

	float getAttackDamageBonus();

	Ingredient getRepairIngredient();
}
