// Stand-in for Lodestone's DamageTypeHelper: damage sources from the level's damage type registry.
package team.lodestar.lodestone.helpers;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public final class DamageTypeHelper
{
	public static DamageSource create(Level level, ResourceKey<DamageType> type)
	{
		return create(level, type, null);
	}

	public static DamageSource create(Level level, ResourceKey<DamageType> type, Entity attacker)
	{
		return level.damageSources().source(type, attacker, attacker);
	}
}
