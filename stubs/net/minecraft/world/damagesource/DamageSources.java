// Stand-in for Minecraft's DamageSources: builds damage sources from the level's damage type registry.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources
{
	private final RegistryAccess registryAccess;

	public DamageSources(RegistryAccess registryAccess)
	{
		this.registryAccess = registryAccess;
	}

	public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing)
	{
		// The registry is looked up and a new source built on every call, while Minecraft looks
		// the registry up once and hands back one prebuilt source from generic, magic, starve and
		// onFire.
		return new DamageSource(this.registryAccess.lookupOrThrow(Registries.DAMAGE_TYPE).getOrThrow(key), direct, causing);
	}

	public DamageSource generic()
	{
		return source(DamageTypes.GENERIC, null, null);
	}

	public DamageSource magic()
	{
		return source(DamageTypes.MAGIC, null, null);
	}

	public DamageSource playerAttack(Player player)
	{
		return source(DamageTypes.PLAYER_ATTACK, player, player);
	}

	public DamageSource mobAttack(LivingEntity mob)
	{
		return source(DamageTypes.MOB_ATTACK, mob, mob);
	}

	public DamageSource arrow(Entity arrow, Entity owner)
	{
		return source(DamageTypes.ARROW, arrow, owner);
	}

	public DamageSource starve()
	{
		return source(DamageTypes.STARVE, null, null);
	}

	public DamageSource onFire()
	{
		return source(DamageTypes.ON_FIRE, null, null);
	}
}
