/*
 * Generates tags for Malum geas effect types. The mod's four curses form the curse tag. The
 * incompatibility tag nests that curse tag and adds the monster hunter oath.
 */
package net.zensator.dreadful_curses.datagen.server.provider;

import com.sammy.malum.core.systems.geas.GeasEffectType;
import com.sammy.malum.registry.common.magic.MalumGeasEffectTypes;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.tags.IntrinsicHolderTagsProvider;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.zensator.dreadful_curses.DreadfulGeasa;
import net.zensator.dreadful_curses.DreadfulTags;

public final class GeasaTagDatagenProvider
	extends IntrinsicHolderTagsProvider<GeasEffectType>
{
	public GeasaTagDatagenProvider(GatherDataEvent event)
	{
		// Each geas is keyed by looking up its registry name in Malum's geas registry. orElseThrow
		// makes data generation fail if any geas added below is not registered there.
		super(
			event.getGenerator().getPackOutput(),
			MalumGeasEffectTypes.GEAS_TYPES_KEY,
			event.getLookupProvider(),
			geas -> MalumGeasEffectTypes.GEAS_TYPES_REGISTRY
				.getHolder(geas.getRegistryName())
				.orElseThrow()
				.getKey(),
			"dreadful_curses",
			event.getExistingFileHelper()
		);
	}
	
	@Override
	protected void addTags(HolderLookup.Provider registries)
	{
		this.tag(DreadfulTags.Geasa.IS_CURSE)
			.add(DreadfulGeasa.SANGUINE_CURSE.get())
			.add(DreadfulGeasa.UMBRAL_CURSE.get())
			.add(DreadfulGeasa.LUNAR_CURSE.get())
			.add(DreadfulGeasa.LYCAN_CURSE.get());
		
		// Because IS_CURSE is nested as a tag, a curse added to it becomes incompatible
		// automatically, without editing this list.
		this.tag(DreadfulTags.Geasa.INCOMPATIBLE_WITH_CURSES)
			.addTag(DreadfulTags.Geasa.IS_CURSE)
			.add(DreadfulGeasa.OATH_OF_THE_MONSTER_HUNTER.get());
	}
}
