// Stand-in for Minecraft's FoodProperties: what eating a food gives.
package net.minecraft.world.food;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat, float eatSeconds, Optional<ItemStack> usingConvertsTo, List<PossibleEffect> effects)
{
	public int eatDurationTicks()
	{
		return (int) (this.eatSeconds * 20.0F);
	}

	public record PossibleEffect(Supplier<MobEffectInstance> effectSupplier, float probability)
	{
		public static final Codec<PossibleEffect> CODEC = RecordCodecBuilder.create(instance -> instance
			.group(
				MobEffectInstance.CODEC.fieldOf("effect").forGetter(PossibleEffect::effect),
				Codec.floatRange(0.0F, 1.0F).optionalFieldOf("probability", 1.0F).forGetter(PossibleEffect::probability)
			)
			.apply(instance, (effect, probability) -> new PossibleEffect(() -> effect, probability))
		);

		public MobEffectInstance effect()
		{
			return new MobEffectInstance(this.effectSupplier.get());
		}
	}
}
