// Stand-in for Minecraft's DefaultAttributes: the attributes each entity type is created with.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;

public final class DefaultAttributes
{
	private static final Map<EntityType<?>, Set<Holder<Attribute>>> ATTRIBUTES = new HashMap<>();
	private static List<Holder<Attribute>> base = List.of();

	// The launcher calls this once the game and its libraries have registered their attributes.
	public static void captureBase()
	{
		base = List.copyOf(BuiltInRegistries.ATTRIBUTE.listElements().toList());
	}

	// What the attribute modification event edits: for each type, the attributes it gets beyond the base ones.
	public static Map<EntityType<?>, Set<Holder<Attribute>>> modifiable()
	{
		BuiltInRegistries.ENTITY_TYPE.stream().forEach(type -> ATTRIBUTES.computeIfAbsent(type, k -> new LinkedHashSet<>()));
		return ATTRIBUTES;
	}

	public static AttributeMap create(EntityType<?> type)
	{
		AttributeMap map = new AttributeMap();
		base.forEach(attribute -> map.add(attribute, type.getBaseAttribute(attribute)));
		ATTRIBUTES.getOrDefault(type, Set.of()).forEach(attribute -> map.add(attribute, type.getBaseAttribute(attribute)));
		return map;
	}
}
