// Stand-in for Minecraft's DamageSource: a damage type with the entities that caused it.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class DamageSource
{
	private final Holder<DamageType> type;
	private final Entity directEntity;
	private final Entity causingEntity;
	private final Vec3 damageSourcePosition;

	public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity, Vec3 damageSourcePosition)
	{
		this.type = type;
		this.directEntity = directEntity;
		this.causingEntity = causingEntity;
		this.damageSourcePosition = damageSourcePosition;
	}

	public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity)
	{
		this(type, directEntity, causingEntity, null);
	}

	public DamageSource(Holder<DamageType> type)
	{
		this(type, null, null, null);
	}

	public Entity getEntity()
	{
		return this.causingEntity;
	}

	public Entity getDirectEntity()
	{
		return this.directEntity;
	}

	public Holder<DamageType> typeHolder()
	{
		return this.type;
	}

	public DamageType type()
	{
		return this.type.value();
	}

	public boolean is(ResourceKey<DamageType> key)
	{
		return this.type.is(key);
	}

	public boolean is(TagKey<DamageType> tag)
	{
		return this.type.is(tag);
	}

	public ItemStack getWeaponItem()
	{
		// Only a living direct entity gives a weapon here, its main-hand item; Minecraft asks the
		// direct entity itself, so an arrow there gives the weapon it was fired from.
		return this.directEntity instanceof LivingEntity living ? living.getMainHandItem() : null;
	}
}
