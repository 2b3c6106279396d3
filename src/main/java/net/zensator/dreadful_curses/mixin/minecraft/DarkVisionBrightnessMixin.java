/*
 * Lets EyesOfTheNightHandler rewrite the brightness computed in LightTexture.getBrightness. The
 * handler replaces the first float local stored in that method with substituteLightLevel's result
 * for the method's int light-level argument and that stored value.
 */
package net.zensator.dreadful_curses.mixin.minecraft;

import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.client.renderer.LightTexture;
import net.zensator.dreadful_curses.client.EyesOfTheNightHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(LightTexture.class)
public class DarkVisionBrightnessMixin {
	/**
	 * Ordinal 0 on both the STORE point and the variable selects the first float store in
	 * getBrightness.
	 */
	@ModifyVariable(
			method = "getBrightness",
			at = @At(
					value = "STORE",
					ordinal = 0
					),
			ordinal = 0
			)
	private static float modifyBrightness(final float value,
										  @Local(argsOnly = true) final int brightness) {
		return EyesOfTheNightHandler.substituteLightLevel(brightness, value);
	}
}
