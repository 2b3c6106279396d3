// Stand-in for Lodestone's screen particle types, named by id.
package team.lodestar.lodestone.registry.common.particle;

import net.minecraft.resources.ResourceLocation;

public interface LodestoneScreenParticleTypes
{
	ResourceLocation STAR = ResourceLocation.fromNamespaceAndPath("lodestone", "star");
	ResourceLocation WISP = ResourceLocation.fromNamespaceAndPath("lodestone", "wisp");
}
