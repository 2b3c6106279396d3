// Stand-in for Minecraft's PotionContents: the effects a potion-like item carries.
package net.minecraft.world.item.alchemy;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.effect.MobEffectInstance;

public record PotionContents(Optional<Holder<Potion>> potion, Optional<Integer> customColor, List<MobEffectInstance> customEffects)
{
	public static final PotionContents EMPTY = new PotionContents(Optional.empty(), Optional.empty(), List.of());

	public Iterable<MobEffectInstance> getAllEffects()
	{
		// Only the custom effects count here. The game also yields the effects of the held potion,
		// so contents holding just a potion give no effects here.
		return this.customEffects;
	}

	public void addPotionTooltip(Consumer<Component> tooltip, float durationFactor, float ticksPerSecond)
	{
		if (this.customEffects.isEmpty())
		{
			tooltip.accept(Component.translatable("effect.none").withStyle(ChatFormatting.GRAY));
		}
		for (MobEffectInstance effect : this.customEffects)
		{
			int seconds = (int) (effect.getDuration() * durationFactor / ticksPerSecond);
			MutableComponent line = Component.translatable(effect.getDescriptionId());
			if (effect.getAmplifier() > 0)
			{
				line = Component.translatable("potion.withAmplifier", line, Component.translatable("potion.potency." + effect.getAmplifier()));
			}
			line = Component.translatable("potion.withDuration", line, String.format("%d:%02d", seconds / 60, seconds % 60));
			tooltip.accept(line.withStyle(effect.getEffect().value().isBeneficial() ? ChatFormatting.BLUE : ChatFormatting.RED));
		}
	}
}
