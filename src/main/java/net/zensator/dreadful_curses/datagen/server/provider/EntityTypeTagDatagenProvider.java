/*
 * Generates entity type tags that sort creatures by blood: bloodless, mortal-blooded and
 * legendary-blooded, plus the entity types counted as pack members. getName is overridden so the
 * provider reports its class name to the data generator.
 */
package net.zensator.dreadful_curses.datagen.server.provider;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.tags.EntityTypeTagsProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.zensator.dreadful_curses.DreadfulTags;

public final class EntityTypeTagDatagenProvider
	extends EntityTypeTagsProvider
{
	public EntityTypeTagDatagenProvider(GatherDataEvent event)
	{
		super(
			event.getGenerator().getPackOutput(),
			event.getLookupProvider(),
			"dreadful_curses",
			event.getExistingFileHelper()
		);
	}
	
	@Override
	protected void addTags(HolderLookup.Provider registries)
	{
		// Starts from every undead type and removes the zombie tag, so zombies keep their blood
		// while other undead are bloodless. Golems, the armor stand, spirits, guardians, blazes,
		// breezes and slimes are added on top. The target dummy is added with addOptional, so the
		// tag still loads when that namespace is absent.
		this.tag(DreadfulTags.EntityTypes.BLOODLESS)
			.addTag(EntityTypeTags.UNDEAD)
			.remove(EntityTypeTags.ZOMBIES)
			.add(EntityType.IRON_GOLEM)
			.add(EntityType.SNOW_GOLEM)
			.add(EntityType.ARMOR_STAND)
			.add(EntityType.VEX)
			.add(EntityType.ALLAY)
			.add(EntityType.GUARDIAN)
			.add(EntityType.ELDER_GUARDIAN)
			.add(EntityType.BLAZE)
			.add(EntityType.BREEZE)
			.add(EntityType.SLIME)
			.add(EntityType.MAGMA_CUBE)
			.addOptional(ResourceLocation.fromNamespaceAndPath("dummmmmmy", "target_dummy"));
		this.tag(DreadfulTags.EntityTypes.MORTAL_BLOODED)
			.add(EntityType.VILLAGER)
			.add(EntityType.WANDERING_TRADER)
			.add(EntityType.PLAYER);
		// Legendary blood covers every entry in the common bosses tag plus the warden.
		this.tag(DreadfulTags.EntityTypes.LEGENDARY_BLOODED)
			.addTag(Tags.EntityTypes.BOSSES)
			.add(EntityType.WARDEN);
		
		this.tag(DreadfulTags.EntityTypes.IS_PACK_MEMBER)
			.add(EntityType.WOLF);
	}
	
	@Override
	public String getName()
	{
		// Provider names must be unique within a data generator run, or registering the provider
		// throws. The simple class name keeps each provider's name distinct.
		return this.getClass().getSimpleName();
	}
}
