// Stand-in for Minecraft's Attributes: the vanilla attributes the mod and its stand-ins name.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Attributes
{
	public static final Holder<Attribute> MAX_HEALTH = register("generic.max_health", 20, 1, 1024);
	public static final Holder<Attribute> ATTACK_DAMAGE = register("generic.attack_damage", 2, 0, 2048);
	public static final Holder<Attribute> ATTACK_SPEED = register("generic.attack_speed", 4, 0, 1024);
	public static final Holder<Attribute> MOVEMENT_SPEED = register("generic.movement_speed", 0.7, 0, 1024);
	public static final Holder<Attribute> FOLLOW_RANGE = register("generic.follow_range", 32, 0, 2048);
	public static final Holder<Attribute> SCALE = register("generic.scale", 1, 0.0625, 16);
	public static final Holder<Attribute> SAFE_FALL_DISTANCE = register("generic.safe_fall_distance", 3, -1024, 1024);

	private static Holder<Attribute> register(String name, double base, double min, double max)
	{
		// Marks every attribute client-syncable, though Minecraft leaves some, such as attack
		// damage, server-only.
		Attribute attribute = new RangedAttribute("attribute.name." + name, base, min, max).setSyncable(true);
		return BuiltInRegistries.ATTRIBUTE.register(ResourceKey.create(BuiltInRegistries.ATTRIBUTE.key(), ResourceLocation.withDefaultNamespace(name)), attribute);
	}
}
