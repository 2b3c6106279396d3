// Stand-in for Minecraft's WolfModel: here only the front legs, which held items hang from.
package net.minecraft.client.model;

import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.animal.Wolf;

public class WolfModel<T extends Wolf> extends EntityModel<T>
{
	public final ModelPart rightFrontLeg = new ModelPart(Map.of());
	public final ModelPart leftFrontLeg = new ModelPart(Map.of());
}
