/*
 * Registers the mod's single creative tab, with a translatable title and the umbral curse geas
 * stack as its icon. Items are listed by sortOrder, and ties are broken by identifier. A blood
 * bottle item is expanded into one stack per BloodTier from the datapack registry. The dummy
 * stacks of every geas effect are added after all items.
 */
package net.zensator.dreadful_curses;

import com.sammy.malum.core.systems.geas.GeasEffectType;

import java.util.Comparator;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.zensator.dreadful_curses.component.blood.BloodTier;
import net.zensator.dreadful_curses.item.BloodBottleItem;
import net.zensator.tesseract.neoforge.registry.holder.ItemHolder;

public final class DreadfulCreativeTabs
{
	private static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
		DeferredRegister.create(Registries.CREATIVE_MODE_TAB, DreadfulCurses.ID);

	@SuppressWarnings("DataFlowIssue")
	public static final Supplier<CreativeModeTab> CREATIVE_TAB = CREATIVE_MODE_TABS.register(DreadfulCurses.ID,
		() -> CreativeModeTab.builder()
			.title(Component.translatable(DreadfulCurses.id(DreadfulCurses.ID).toLanguageKey("itemGroup")))
			.icon(() -> DreadfulGeasa.UMBRAL_CURSE.get().getDummyCreativeStack())
			.displayItems(
				(params, output) ->
				{
					// All items.
					{
						final Comparator<ItemHolder> compareBySortOrder = Comparator.comparing(ItemHolder::sortOrder);
						// The tie-break keeps the order stable when two items share a sortOrder.
						final Comparator<ItemHolder> compareByName      = Comparator.comparing(i -> i.identifier().id());

						DreadfulItems.values()
							.stream()
							.sorted(compareBySortOrder.thenComparing(compareByName))
							// Populate blood tier variants.
							.<ItemStack>mapMulti((item, stream) ->
							{
								if (item.asItem() instanceof BloodBottleItem)
								{
									// Throws if the BloodTier registry is missing from the lookup.
									// Tiers are ordered by damageAdditional ascending, so tiers
									// with 0, 2 and 5 appear in that order.
									params.holders()
										.lookupOrThrow(BloodTier.KEY)
										.listElements()
										.sorted(Comparator.comparing(tier -> tier.value().damageAdditional()))
										.map(tier ->
										{
											ItemStack stack = new ItemStack(item);
											stack.set(DreadfulComponents.BLOOD_TIER, tier);
											// Runs the item's post-load component hook on the
											// stack once its tier is set, matching what happens
											// when a stack is loaded.
											item.asItem().verifyComponentsAfterLoad(stack);
											return stack;
										})
										.forEach(stream);
								}
								else
								{
									stream.accept(item.asItem().getDefaultInstance());
								}
							})
							.forEach(output::accept);
					}

					// Geas effects.
					{
						// Geas stacks come after every item because this block runs after the item
						// stream has finished.
						for (DeferredHolder<GeasEffectType, ? extends GeasEffectType> geasHolder : DreadfulGeasa.values())
						{
							GeasEffectType type = geasHolder.get();
							output.accept(type.getDummyCreativeStack());
						}
					}
				}
			)
			.build()
	);

	public static void init(IEventBus bus)
	{
		CREATIVE_MODE_TABS.register(bus);
	}
}
