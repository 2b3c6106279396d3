// Stand-in for Minecraft's EntityModel: the model an entity renderer poses and draws.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity>
{
}
