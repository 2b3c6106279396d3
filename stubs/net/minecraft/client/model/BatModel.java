// Stand-in for Minecraft's BatModel: a root with the head and the body, the feet under the body.
package net.minecraft.client.model;

import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.ambient.Bat;

public class BatModel extends HierarchicalModel<Bat>
{
	private final ModelPart root = new ModelPart(Map.of("head", new ModelPart(Map.of()), "body", new ModelPart(Map.of("feet", new ModelPart(Map.of())))));

	@Override
	public ModelPart root()
	{
		return this.root;
	}
}
