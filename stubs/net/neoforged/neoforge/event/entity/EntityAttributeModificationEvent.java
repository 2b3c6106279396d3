// Stand-in for NeoForge's EntityAttributeModificationEvent: lets mods add attributes to entity types.
package net.neoforged.neoforge.event.entity;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class EntityAttributeModificationEvent extends Event implements IModBusEvent
{
	private final Map<EntityType<?>, Set<Holder<Attribute>>> attributes;

	public EntityAttributeModificationEvent(Map<EntityType<?>, Set<Holder<Attribute>>> attributes)
	{
		this.attributes = attributes;
	}

	public List<EntityType<?>> getTypes()
	{
		return List.copyOf(this.attributes.keySet());
	}

	public boolean has(EntityType<?> type, Holder<Attribute> attribute)
	{
		return this.attributes.get(type).contains(attribute);
	}

	public void add(EntityType<?> type, Holder<Attribute> attribute)
	{
		// A type missing from the map throws NullPointerException here, whereas NeoForge starts a
		// new attribute builder for it.
		this.attributes.get(type).add(attribute);
	}
}
