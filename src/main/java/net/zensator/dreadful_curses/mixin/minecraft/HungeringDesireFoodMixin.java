/*
 * Lets a hungering geas refuse a food. When a player eats, the food only feeds them if every
 * HungeringDesireGeas they hold agrees that it can satiate them; otherwise FoodData.eat is skipped and the
 * food gives neither nutrition nor saturation.
 */
package net.zensator.dreadful_curses.mixin.minecraft;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.zensator.dreadful_curses.geas.CursedGeasHelper;
import net.zensator.dreadful_curses.geas.HungeringDesireGeas;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(Player.class)
public class HungeringDesireFoodMixin {
	@WrapWithCondition(
			method = "eat",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/world/food/FoodData;eat(Lnet/minecraft/world/food/FoodProperties;)V"
					)
			)
	private boolean canFoodSatiate(final FoodData foodData, final FoodProperties properties,
								   @Local(argsOnly = true) final ItemStack food) {
		Player player = (Player) (Object) this;
		for (HungeringDesireGeas geas : CursedGeasHelper.getAllGeasaOf(player, HungeringDesireGeas.class)) {
			if (!geas.canFoodSatiate(player, food)) {
				return false;
			}
		}
		return true;
	}
}
