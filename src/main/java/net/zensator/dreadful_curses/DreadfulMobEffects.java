/*
 * Registers the mod's mob effects through one deferred register. As each field is set, its English
 * name is recorded for language datagen. Each effect is built by its supplier only when the
 * registry resolves it, which needs init to be called with the mod event bus.
 */
package net.zensator.dreadful_curses;

import java.util.function.Supplier;

import net.minecraft.Util;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.zensator.dreadful_curses.datagen.client.provider.LanguageDatagenProvider;
import net.zensator.dreadful_curses.effect.BolsteringMightMobEffect;
import net.zensator.dreadful_curses.effect.GuiltMobEffect;
import net.zensator.dreadful_curses.effect.RevealedEffect;
import net.zensator.dreadful_curses.effect.ShiftersBaneEffect;

public final class DreadfulMobEffects
{
	private static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(Registries.MOB_EFFECT, "dreadful_curses");
	
	public static final DeferredHolder<MobEffect, BolsteringMightMobEffect> BOLSTERING_MIGHT = create("bolstering_might", "Bolstering Might", BolsteringMightMobEffect::new);
	public static final DeferredHolder<MobEffect, GuiltMobEffect> GUILT                        = create("guilt", "Guilt", GuiltMobEffect::new);
	public static final DeferredHolder<MobEffect, RevealedEffect> REVEALED                     = create("revealed", "Revealed", RevealedEffect::new);
	public static final DeferredHolder<MobEffect, ShiftersBaneEffect> SHIFTERS_BANE            = create("shifters_bane", "Shifter's Bane", ShiftersBaneEffect::new);
	
	private static <E extends MobEffect> DeferredHolder<MobEffect, E> create(String id, String englishName, Supplier<E> effect)
	{
		// Uses the standard effect key, effect.<namespace>.<id>. For GUILT that is
		// effect.<namespace>.guilt, so the English name shows wherever the effect is named.
		LanguageDatagenProvider.include(Util.makeDescriptionId("effect", DreadfulCurses.id(id)), englishName);
		return REGISTRY.register(id, effect);
	}
	
	public static void init(IEventBus bus)
	{
		REGISTRY.register(bus);
	}
}
