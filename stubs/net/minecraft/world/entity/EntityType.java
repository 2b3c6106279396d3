// Stand-in for Minecraft's EntityType: a factory, a category, dimensions and base attribute values per type.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity>
{
	public static final EntityType<Player> PLAYER = register("player", new EntityType<Player>(null, MobCategory.MISC, 0.6F, 1.8F).attribute(Attributes.ATTACK_DAMAGE, 1).attribute(Attributes.MOVEMENT_SPEED, 0.1));
	public static final EntityType<Bat> BAT = register("bat", new EntityType<>(Bat::new, MobCategory.AMBIENT, 0.5F, 0.9F).attribute(Attributes.MAX_HEALTH, 6));
	public static final EntityType<Wolf> WOLF = register("wolf", new EntityType<>(Wolf::new, MobCategory.CREATURE, 0.6F, 0.85F).attribute(Attributes.MAX_HEALTH, 8));
	/**
	 * Pig, villager, wandering trader, allay and snow golem create plain Animal entities here, and
	 * most monsters below plain Monster ones, without the behaviour of Minecraft's own classes for
	 * them.
	 */
	public static final EntityType<Animal> PIG = register("pig", new EntityType<>(Animal::new, MobCategory.CREATURE, 0.9F, 0.9F).attribute(Attributes.MAX_HEALTH, 10));
	public static final EntityType<Animal> VILLAGER = register("villager", new EntityType<>(Animal::new, MobCategory.MISC, 0.6F, 1.95F));
	public static final EntityType<Animal> WANDERING_TRADER = register("wandering_trader", new EntityType<>(Animal::new, MobCategory.CREATURE, 0.6F, 1.95F));
	public static final EntityType<Animal> ALLAY = register("allay", new EntityType<>(Animal::new, MobCategory.CREATURE, 0.35F, 0.6F));
	public static final EntityType<Animal> SNOW_GOLEM = register("snow_golem", new EntityType<>(Animal::new, MobCategory.MISC, 0.7F, 1.9F));
	public static final EntityType<IronGolem> IRON_GOLEM = register("iron_golem", new EntityType<>(IronGolem::new, MobCategory.MISC, 1.4F, 2.7F).attribute(Attributes.MAX_HEALTH, 100));
	public static final EntityType<ArmorStand> ARMOR_STAND = register("armor_stand", new EntityType<>(ArmorStand::new, MobCategory.MISC, 0.5F, 1.975F));
	public static final EntityType<Zombie> ZOMBIE = register("zombie", new EntityType<>(Zombie::new, MobCategory.MONSTER, 0.6F, 1.95F).attribute(Attributes.ATTACK_DAMAGE, 3).attribute(Attributes.FOLLOW_RANGE, 35));
	public static final EntityType<Skeleton> SKELETON = register("skeleton", new EntityType<>(Skeleton::new, MobCategory.MONSTER, 0.6F, 1.99F));
	public static final EntityType<Monster> VEX = register("vex", new EntityType<>(Monster::new, MobCategory.MONSTER, 0.4F, 0.8F).attribute(Attributes.MAX_HEALTH, 14));
	public static final EntityType<Monster> GUARDIAN = register("guardian", new EntityType<>(Monster::new, MobCategory.MONSTER, 0.85F, 0.85F));
	public static final EntityType<Monster> ELDER_GUARDIAN = register("elder_guardian", new EntityType<>(Monster::new, MobCategory.MONSTER, 2.0F, 2.0F));
	public static final EntityType<Monster> BLAZE = register("blaze", new EntityType<>(Monster::new, MobCategory.MONSTER, 0.6F, 1.8F));
	public static final EntityType<Monster> BREEZE = register("breeze", new EntityType<>(Monster::new, MobCategory.MONSTER, 0.6F, 1.77F));
	public static final EntityType<Monster> SLIME = register("slime", new EntityType<>(Monster::new, MobCategory.MONSTER, 0.52F, 0.52F));
	public static final EntityType<Monster> MAGMA_CUBE = register("magma_cube", new EntityType<>(Monster::new, MobCategory.MONSTER, 0.52F, 0.52F));
	public static final EntityType<Monster> WARDEN = register("warden", new EntityType<>(Monster::new, MobCategory.MONSTER, 0.9F, 2.9F).attribute(Attributes.MAX_HEALTH, 500));
	public static final EntityType<Monster> WITHER = register("wither", new EntityType<>(Monster::new, MobCategory.MONSTER, 0.9F, 3.5F).attribute(Attributes.MAX_HEALTH, 300));
	public static final EntityType<ThrownPotion> POTION = register("potion", new EntityType<>(ThrownPotion::new, MobCategory.MISC, 0.25F, 0.25F));
	public static final EntityType<Arrow> ARROW = register("arrow", new EntityType<>(Arrow::new, MobCategory.MISC, 0.5F, 0.5F));
	public static final EntityType<AreaEffectCloud> AREA_EFFECT_CLOUD = register("area_effect_cloud", new EntityType<>(AreaEffectCloud::new, MobCategory.MISC, 6.0F, 0.5F));
	public static final EntityType<ItemEntity> ITEM = register("item", new EntityType<>(ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F));

	private final EntityFactory<T> factory;
	private final MobCategory category;
	private final EntityDimensions dimensions;
	private final Map<Attribute, Double> baseAttributes = new HashMap<>();

	public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height)
	{
		this.factory = factory;
		this.category = category;
		this.dimensions = EntityDimensions.scalable(width, height);
	}

	private static <T extends Entity> EntityType<T> register(String name, EntityType<T> type)
	{
		return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name), type);
	}

	private EntityType<T> attribute(Holder<Attribute> attribute, double value)
	{
		this.baseAttributes.put(attribute.value(), value);
		return this;
	}

	public double getBaseAttribute(Holder<Attribute> attribute)
	{
		// A value not set above falls back to the attribute's own default; Minecraft keeps
		// per-type values instead, such as 30 max health for the guardian, and its attribute
		// supplier throws for an attribute a type lacks.
		return this.baseAttributes.getOrDefault(attribute.value(), attribute.value().getDefaultValue());
	}

	public T create(Level level)
	{
		return this.factory == null ? null : this.factory.create(this, level);
	}

	public EntityDimensions getDimensions()
	{
		return this.dimensions;
	}

	public MobCategory getCategory()
	{
		return this.category;
	}

	public Holder<EntityType<?>> builtInRegistryHolder()
	{
		return BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(this);
	}

	public boolean is(TagKey<EntityType<?>> tag)
	{
		return builtInRegistryHolder().is(tag);
	}

	public String getDescriptionId()
	{
		return Util.makeDescriptionId("entity", BuiltInRegistries.ENTITY_TYPE.getKey(this));
	}

	public Component getDescription()
	{
		return Component.translatable(getDescriptionId());
	}

	@Override
	public String toString()
	{
		return "EntityType[" + BuiltInRegistries.ENTITY_TYPE.getKey(this) + "]";
	}

	public interface EntityFactory<T extends Entity>
	{
		T create(EntityType<T> type, Level level);
	}
}
