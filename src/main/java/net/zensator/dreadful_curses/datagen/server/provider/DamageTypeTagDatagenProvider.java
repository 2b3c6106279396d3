/*
 * Generates damage type tags. Player, mob and lycan claw attacks are marked as triggering pack
 * tactics, and lycan claws are also put into Malum's soul shatter tag.
 */
package net.zensator.dreadful_curses.datagen.server.provider;

import com.sammy.malum.registry.common.MalumTags;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.tags.DamageTypeTagsProvider;
import net.minecraft.world.damagesource.DamageTypes;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.zensator.dreadful_curses.DreadfulDamageTypes;
import net.zensator.dreadful_curses.DreadfulTags;

public final class DamageTypeTagDatagenProvider
	extends DamageTypeTagsProvider
{
	public DamageTypeTagDatagenProvider(GatherDataEvent event)
	{
		super(
			event.getGenerator().getPackOutput(),
			event.getLookupProvider(),
			"dreadful_curses",
			event.getExistingFileHelper()
		);
	}
	
	@Override
	protected void addTags(HolderLookup.Provider lookup)
	{
		// Vanilla player and mob attack keys sit beside the mod's own claw type. Any damage type
		// not listed here does not trigger pack tactics through this tag.
		this.tag(DreadfulTags.DamageTypes.TRIGGERS_PACK_TACTICS)
			.add(DamageTypes.PLAYER_ATTACK)
			.add(DamageTypes.MOB_ATTACK)
			.add(DreadfulDamageTypes.LYCAN_CLAWS);
		
		// The tag key belongs to Malum, so this entry extends Malum's tag rather than one of this
		// mod's own.
		this.tag(MalumTags.DamageTypeTags.SOUL_SHATTER_DAMAGE)
			.add(DreadfulDamageTypes.LYCAN_CLAWS);
	}
}
