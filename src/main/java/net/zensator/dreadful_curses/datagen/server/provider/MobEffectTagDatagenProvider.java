/*
 * Generates mob effect tags. Guilt is marked as bypassing the negative effect duration attribute.
 * Poison, hunger and confusion are listed as effects werewolves are immune to from eating.
 */
package net.zensator.dreadful_curses.datagen.server.provider;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.tags.IntrinsicHolderTagsProvider;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.zensator.dreadful_curses.DreadfulMobEffects;
import net.zensator.dreadful_curses.DreadfulTags;

public final class MobEffectTagDatagenProvider
	extends IntrinsicHolderTagsProvider<MobEffect>
{
	public MobEffectTagDatagenProvider(GatherDataEvent event)
	{
		// Effects added by value are keyed through the built-in mob effect registry. orElseThrow
		// stops data generation if such an effect is not registered.
		super(
			event.getGenerator().getPackOutput(),
			Registries.MOB_EFFECT,
			event.getLookupProvider(),
			effect -> BuiltInRegistries.MOB_EFFECT.getResourceKey(effect).orElseThrow(),
			"dreadful_curses",
			event.getExistingFileHelper()
		);
	}
	
	@Override
	protected void addTags(HolderLookup.Provider registries)
	{
		this.tag(DreadfulTags.MobEffects.BYPASSES_NEGATIVE_EFFECT_DURATION_ATTRIBUTE)
			.add(DreadfulMobEffects.GUILT.get());
		
		// The vanilla effects are already holders, so their keys are added directly instead of
		// going through the key function used for guilt.
		this.tag(DreadfulTags.MobEffects.WEREWOLF_IMMUNE_FROM_EATING)
			.add(MobEffects.POISON.getKey())
			.add(MobEffects.HUNGER.getKey())
			.add(MobEffects.CONFUSION.getKey());
	}
	
	@Override
	public String getName()
	{
		return this.getClass().getSimpleName();
	}
}
