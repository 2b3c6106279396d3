/*
 * Writes the blood tier tag file for the mod namespace. The only tag filled is the fallback tag,
 * which holds just the bestial tier.
 */
package net.zensator.dreadful_curses.datagen.server.provider;

import net.minecraft.core.HolderLookup;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.zensator.dreadful_curses.DreadfulTags;
import net.zensator.dreadful_curses.component.blood.BloodTier;
import net.zensator.dreadful_curses.datagen.builtin.BuiltinBloodTiers;
import net.zensator.tesseract.neoforge.helper.datagen.DynamicRegistryTagDataProvider;

public final class BloodTierTagDatagenProvider
	extends DynamicRegistryTagDataProvider<BloodTier>
{
	public BloodTierTagDatagenProvider(GatherDataEvent event)
	{
		// BuiltinBloodTiers::lookupName is the function that turns each tier value passed to add
		// into the name written to the tag file.
		super(
			event.getGenerator().getPackOutput(),
			BloodTier.KEY,
			event.getLookupProvider(),
			BuiltinBloodTiers::lookupName,
			"dreadful_curses",
			event.getExistingFileHelper()
		);
	}
	
	@Override
	protected void addTags(HolderLookup.Provider registries)
	{
		// FALLBACK holds only BESTIAL. Any other tier meant to act as a fallback has to be added
		// to this chain.
		this.tag(DreadfulTags.BloodTiers.FALLBACK)
			.add(BuiltinBloodTiers.BESTIAL);
	}
}
