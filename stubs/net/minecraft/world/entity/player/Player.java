// Stand-in for Minecraft's Player: inventory, food, abilities, cooldowns, melee attack with NeoForge's crit event,
// movement exhaustion and touching nearby entities.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Player extends LivingEntity
{
	private final String name;
	private final Inventory inventory = new Inventory(this);
	protected FoodData foodData = new FoodData();
	private final Abilities abilities = new Abilities();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	private GameType gameType = GameType.SURVIVAL;
	public Vec3 currentImpulseImpactPos;
	public boolean ignoreFallDamageFromCurrentImpulse;

	protected Player(Level level, String name)
	{
		super(EntityType.PLAYER, level);
		this.name = name;
	}

	@Override
	public Component getName()
	{
		return Component.literal(this.name);
	}

	public Inventory getInventory()
	{
		return this.inventory;
	}

	public FoodData getFoodData()
	{
		return this.foodData;
	}

	public Abilities getAbilities()
	{
		return this.abilities;
	}

	public void onUpdateAbilities()
	{
	}

	public ItemCooldowns getCooldowns()
	{
		return this.cooldowns;
	}

	public GameType gameMode()
	{
		return this.gameType;
	}

	public void setGameMode(GameType gameType)
	{
		this.gameType = gameType;
		// Spectator mode grants nothing here, while in the game spectators may fly and are
		// invulnerable.
		this.abilities.instabuild = gameType == GameType.CREATIVE;
		this.abilities.mayfly = gameType == GameType.CREATIVE;
		this.abilities.invulnerable = gameType == GameType.CREATIVE;
		onUpdateAbilities();
	}

	public boolean isCreative()
	{
		return this.gameType == GameType.CREATIVE;
	}

	public boolean isSpectator()
	{
		return this.gameType == GameType.SPECTATOR;
	}

	public boolean hasInfiniteMaterials()
	{
		return this.abilities.instabuild;
	}

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot)
	{
		return switch (slot)
		{
			case MAINHAND -> this.inventory.getSelected();
			case OFFHAND -> this.inventory.getItem(Inventory.SLOT_OFFHAND);
			// Armour comes from the base entity, not from inventory slots 36 to 39 as in the game.
			default -> super.getItemBySlot(slot);
		};
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack)
	{
		switch (slot)
		{
			case MAINHAND -> this.inventory.setItem(this.inventory.selected, stack);
			case OFFHAND -> this.inventory.setItem(Inventory.SLOT_OFFHAND, stack);
			default -> super.setItemSlot(slot, stack);
		}
		detectEquipmentUpdates();
	}

	@Override
	public SoundSource getSoundSource()
	{
		return SoundSource.PLAYERS;
	}

	@Override
	public void playSound(SoundEvent sound, float volume, float pitch)
	{
		level().playSound(this, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
	}

	@Override
	protected SoundEvent getHurtSound(DamageSource source)
	{
		return SoundEvents.PLAYER_HURT;
	}

	public ItemEntity drop(ItemStack stack, boolean randomly)
	{
		// The game's drop also gives the item a throw velocity and pickup delay, and returns null
		// for an empty stack; none of that happens here.
		ItemEntity entity = new ItemEntity(level(), getX(), getEyePosition().y - 0.3, getZ(), stack);
		level().addFreshEntity(entity);
		return entity;
	}

	// Using the held item, as a right click does; an item on cooldown is not used.
	public InteractionResultHolder<ItemStack> useItem(InteractionHand hand)
	{
		if (this.cooldowns.isOnCooldown(getItemInHand(hand).getItem()))
		{
			return InteractionResultHolder.pass(getItemInHand(hand));
		}
		InteractionResultHolder<ItemStack> result = getItemInHand(hand).use(level(), this, hand);
		if (result.getObject() != getItemInHand(hand))
		{
			setItemInHand(hand, result.getObject());
		}
		return result;
	}

	public void attack(Entity target)
	{
		// Damage skips the attack-cooldown scaling and enchantment bonus that the game applies.
		float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
		// The game's critical hit also needs a charged attack and rules out climbing, water,
		// blindness and riding.
		boolean vanillaCritical = this.fallDistance > 0 && !onGround() && !isSprinting();
		CriticalHitEvent crit = NeoForge.EVENT_BUS.post(new CriticalHitEvent(this, target, 1.5F, vanillaCritical));
		if (crit.isCriticalHit())
		{
			damage *= crit.getDamageMultiplier();
		}
		ItemStack weapon = getMainHandItem();
		if (target.hurt(damageSources().playerAttack(this), damage) && target instanceof LivingEntity living && weapon.hurtEnemy(living, this))
		{
			weapon.postHurtEnemy(living, this);
		}
	}

	public void setIgnoreFallDamageFromCurrentImpulse(boolean ignore)
	{
		this.ignoreFallDamageFromCurrentImpulse = ignore;
	}

	public void causeFoodExhaustion(float exhaustion)
	{
		if (!this.abilities.invulnerable && !level().isClientSide())
		{
			this.foodData.addExhaustion(exhaustion);
		}
	}

	public void jumpFromGround()
	{
		causeFoodExhaustion(isSprinting() ? 0.2F : 0.05F);
	}

	public void checkMovementStatistics(double dx, double dy, double dz)
	{
		if (isSwimming())
		{
			int distance = Math.round((float) Math.sqrt(dx * dx + dy * dy + dz * dz) * 100.0F);
			if (distance > 0)
			{
				causeFoodExhaustion(0.01F * distance * 0.01F);
			}
		}
		else if (onGround() && isSprinting())
		{
			int distance = Math.round((float) Math.sqrt(dx * dx + dz * dz) * 100.0F);
			if (distance > 0)
			{
				causeFoodExhaustion(0.1F * distance * 0.01F);
			}
		}
	}

	@Override
	public ItemStack eat(Level level, ItemStack food, FoodProperties properties)
	{
		getFoodData().eat(properties);
		return super.eat(level, food, properties);
	}

	private void touch(Entity entity)
	{
	}

	@Override
	public void aiStep()
	{
		for (Entity entity : level().getEntities(this, getBoundingBox().inflate(1.0)))
		{
			if (!entity.isRemoved())
			{
				touch(entity);
			}
		}
	}

	@Override
	public void tick()
	{
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
		super.tick();
		if (!level().isClientSide())
		{
			this.foodData.tick(this);
		}
		this.cooldowns.tick();
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
	}
}
