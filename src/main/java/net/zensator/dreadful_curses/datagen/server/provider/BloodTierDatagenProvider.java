/*
 * Feeds every built-in blood tier into the blood tier registry through the bootstrap context given
 * to the constructor.
 */
package net.zensator.dreadful_curses.datagen.server.provider;

import net.minecraft.data.worldgen.BootstrapContext;
import net.zensator.dreadful_curses.component.blood.BloodTier;
import net.zensator.dreadful_curses.datagen.builtin.BuiltinBloodTiers;
import net.zensator.tesseract.neoforge.helper.datagen.DynamicRegistryDataProvider;

public final class BloodTierDatagenProvider
	extends DynamicRegistryDataProvider<BloodTier>
{
	public BloodTierDatagenProvider(BootstrapContext<BloodTier> bootstrap)
	{
		super(bootstrap, "dreadful_curses", BloodTier.KEY);
	}
	
	@Override
	public void run()
	{
		// Adds all values. The recipe provider later resolves the mortal, innocent and legendary
		// tiers under BloodTier.KEY with getOrThrow, so those entries are expected to be here.
		BuiltinBloodTiers.values().forEach(this::add);
	}
}
