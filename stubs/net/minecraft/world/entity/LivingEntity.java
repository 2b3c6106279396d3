// Stand-in for Minecraft's LivingEntity: health, attributes, effects, equipment, item use, and the damage,
// heal, death and effect events that NeoForge posts around them.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

/**
 * Keeps health, attributes, effects, equipment and item use on the entity itself, and routes
 * damage, healing, death and effect changes through NeoForge events, with much less game logic
 * than Minecraft's class.
 */
public abstract class LivingEntity extends Entity
{
	private final AttributeMap attributes;
	private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
	private float health;
	private float lastHurt;
	private LivingEntity lastHurtByMob;
	public int hurtTime, deathTime;
	public float yBodyRot, yBodyRotO, yHeadRot, yHeadRotO;
	public final WalkAnimationState walkAnimation = new WalkAnimationState();
	protected ItemStack useItem = ItemStack.EMPTY;
	protected int useItemRemaining;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level)
	{
		super(type, level);
		this.attributes = DefaultAttributes.create(type);
		this.health = getMaxHealth();
	}

	public AttributeMap getAttributes()
	{
		return this.attributes;
	}

	public AttributeInstance getAttribute(Holder<Attribute> attribute)
	{
		return this.attributes.getInstance(attribute);
	}

	public double getAttributeValue(Holder<Attribute> attribute)
	{
		return this.attributes.getValue(attribute);
	}

	public float getHealth()
	{
		return this.health;
	}

	public void setHealth(float health)
	{
		this.health = Math.max(0, Math.min(health, getMaxHealth()));
	}

	public float getMaxHealth()
	{
		return (float) getAttributeValue(Attributes.MAX_HEALTH);
	}

	public float getScale()
	{
		return (float) getAttributeValue(Attributes.SCALE);
	}

	@Override
	public EntityDimensions getDimensions(Pose pose)
	{
		return getType().getDimensions().scale(getScale());
	}

	public boolean isDeadOrDying()
	{
		return this.health <= 0;
	}

	public boolean isAlive()
	{
		return !isRemoved() && !isDeadOrDying();
	}

	public LivingEntity getLastAttacker()
	{
		return this.lastHurtByMob;
	}

	public void setLastHurtByMob(LivingEntity attacker)
	{
		this.lastHurtByMob = attacker;
	}

	public HumanoidArm getMainArm()
	{
		// Fixed to the right arm here; in Minecraft this method is abstract and each subclass
		// decides.
		return HumanoidArm.RIGHT;
	}

	public ItemStack getItemBySlot(EquipmentSlot slot)
	{
		return this.equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack)
	{
		this.equipment.put(slot, stack);
		detectEquipmentUpdates();
	}

	public ItemStack getMainHandItem()
	{
		return getItemBySlot(EquipmentSlot.MAINHAND);
	}

	public ItemStack getOffhandItem()
	{
		return getItemBySlot(EquipmentSlot.OFFHAND);
	}

	public ItemStack getItemInHand(InteractionHand hand)
	{
		return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack)
	{
		setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	// Swaps the attribute modifiers of any equipment stack that changed since the last check.
	protected void detectEquipmentUpdates()
	{
		for (EquipmentSlot slot : EquipmentSlot.values())
		{
			ItemStack old = this.lastEquipment.getOrDefault(slot, ItemStack.EMPTY);
			ItemStack current = getItemBySlot(slot);
			if (!ItemStack.matches(old, current))
			{
				old.getAttributeModifiers().forEach(slot, (attribute, modifier) ->
				{
					AttributeInstance instance = getAttribute(attribute);
					if (instance != null)
					{
						instance.removeModifier(modifier.id());
					}
				});
				current.getAttributeModifiers().forEach(slot, (attribute, modifier) ->
				{
					AttributeInstance instance = getAttribute(attribute);
					if (instance != null)
					{
						instance.removeModifier(modifier.id());
						instance.addTransientModifier(modifier);
					}
				});
				this.lastEquipment.put(slot, current.copy());
			}
		}
	}

	public boolean hasEffect(Holder<MobEffect> effect)
	{
		return this.activeEffects.containsKey(findEffectKey(effect));
	}

	public MobEffectInstance getEffect(Holder<MobEffect> effect)
	{
		return this.activeEffects.get(findEffectKey(effect));
	}

	// Effects are keyed by the effect itself, whichever holder names it.
	private Holder<MobEffect> findEffectKey(Holder<MobEffect> effect)
	{
		for (Holder<MobEffect> key : this.activeEffects.keySet())
		{
			if (key.value() == effect.value())
			{
				return key;
			}
		}
		return effect;
	}

	public Collection<MobEffectInstance> getActiveEffects()
	{
		return this.activeEffects.values();
	}

	public boolean addEffect(MobEffectInstance instance)
	{
		return addEffect(instance, null);
	}

	public boolean addEffect(MobEffectInstance instance, Entity source)
	{
		if (!NeoForge.EVENT_BUS.post(new MobEffectEvent.Applicable(this, instance)).getApplicationResult())
		{
			return false;
		}
		MobEffectInstance old = getEffect(instance.getEffect());
		NeoForge.EVENT_BUS.post(new MobEffectEvent.Added(this, old, instance, source));
		MobEffect effect = instance.getEffect().value();
		if (old == null)
		{
			this.activeEffects.put(instance.getEffect(), instance);
			effect.addAttributeModifiers(this.attributes, instance.getAmplifier());
			effect.onEffectAdded(this, instance.getAmplifier());
			if (!level().isClientSide())
			{
				effect.onEffectStarted(this, instance.getAmplifier());
			}
			onEffectChanged(instance.getEffect(), instance);
			return true;
		}
		if (old.update(instance))
		{
			effect.addAttributeModifiers(this.attributes, old.getAmplifier());
			onEffectChanged(instance.getEffect(), old);
			return true;
		}
		return false;
	}

	public boolean removeEffect(Holder<MobEffect> effect)
	{
		MobEffectInstance instance = getEffect(effect);
		if (instance == null || NeoForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, effect, instance)).isCanceled())
		{
			return false;
		}
		this.activeEffects.remove(findEffectKey(effect));
		effect.value().removeAttributeModifiers(this.attributes);
		onEffectChanged(effect, null);
		return true;
	}

	// The server tells the client of an effect added, updated or (null) removed.
	protected void onEffectChanged(Holder<MobEffect> effect, MobEffectInstance instance)
	{
	}

	protected void tickEffects()
	{
		for (Holder<MobEffect> effect : new ArrayList<>(this.activeEffects.keySet()))
		{
			MobEffectInstance instance = this.activeEffects.get(effect);
			if (!instance.tick(this) && !level().isClientSide())
			{
				NeoForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, instance));
				this.activeEffects.remove(effect);
				effect.value().removeAttributeModifiers(this.attributes);
				onEffectChanged(effect, null);
			}
		}
	}

	public double getVisibilityPercent(Entity looker)
	{
		// Starts from 1.0 with none of Minecraft's reductions for invisibility, sneaking or a worn
		// mob head, so only listeners change it.
		return NeoForge.EVENT_BUS.post(new LivingEvent.LivingVisibilityEvent(this, looker, 1.0)).getVisibilityModifier();
	}

	@Override
	public boolean hurt(DamageSource source, float amount)
	{
		if (level().isClientSide() || isDeadOrDying() || isInvulnerable())
		{
			return false;
		}
		LivingIncomingDamageEvent incoming = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
		if (incoming.isCanceled())
		{
			return false;
		}
		amount = incoming.getAmount();
		if (this.invulnerableTime > 10)
		{
			if (amount <= this.lastHurt)
			{
				return false;
			}
			actuallyHurt(source, amount - this.lastHurt);
		}
		else
		{
			this.invulnerableTime = 20;
			this.hurtTime = 10;
			actuallyHurt(source, amount);
		}
		this.lastHurt = amount;
		if (source.getEntity() instanceof LivingEntity attacker)
		{
			setLastHurtByMob(attacker);
		}
		SoundEvent hurtSound = getHurtSound(source);
		if (hurtSound != null)
		{
			playSound(hurtSound, 1.0F, 1.0F);
		}
		if (isDeadOrDying())
		{
			die(source);
		}
		return true;
	}

	protected void actuallyHurt(DamageSource source, float amount)
	{
		// The amount gets no armor, protection or absorption reduction here, unlike Minecraft.
		float damage = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, amount)).getNewDamage();
		if (damage > 0)
		{
			setHealth(getHealth() - damage);
			NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, damage));
		}
	}

	protected SoundEvent getHurtSound(DamageSource source)
	{
		return SoundEvents.GENERIC_HURT;
	}

	public void die(DamageSource source)
	{
		// Drops no loot and awards no kill score, unlike Minecraft; only the event and the death
		// timer run.
		if (!NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled())
		{
			this.deathTime = Math.max(this.deathTime, 1);
		}
	}

	public void heal(float amount)
	{
		LivingHealEvent event = NeoForge.EVENT_BUS.post(new LivingHealEvent(this, amount));
		if (!event.isCanceled() && event.getAmount() > 0 && getHealth() > 0)
		{
			setHealth(getHealth() + event.getAmount());
		}
	}

	public void startUsingItem(InteractionHand hand)
	{
		ItemStack stack = getItemInHand(hand);
		// Posts no LivingEntityUseItemEvent.Start, so listeners cannot cancel the use or change
		// its duration as they can in NeoForge.
		if (!stack.isEmpty() && this.useItem.isEmpty())
		{
			this.useItem = stack;
			this.useItemRemaining = stack.getUseDuration(this);
		}
	}

	public boolean isUsingItem()
	{
		return !this.useItem.isEmpty();
	}

	public ItemStack getUseItem()
	{
		return this.useItem;
	}

	public void releaseUsingItem()
	{
		// Posts no LivingEntityUseItemEvent.Stop, so the release cannot be cancelled.
		if (!this.useItem.isEmpty())
		{
			this.useItem.releaseUsing(level(), this, this.useItemRemaining);
		}
		stopUsingItem();
	}

	public void stopUsingItem()
	{
		this.useItem = ItemStack.EMPTY;
		this.useItemRemaining = 0;
	}

	protected void completeUsingItem()
	{
		ItemStack used = this.useItem;
		InteractionHand hand = getMainHandItem() == used ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
		ItemStack copy = used.copy();
		ItemStack result = used.finishUsingItem(level(), this);
		result = NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, copy, this.useItemRemaining, result)).getResultStack();
		if (result != used)
		{
			setItemInHand(hand, result);
		}
		stopUsingItem();
	}

	public ItemStack eat(Level level, ItemStack food, FoodProperties properties)
	{
		level.playSound(null, getX(), getY(), getZ(), SoundEvents.GENERIC_EAT, getSoundSource(), 1.0F, 1.0F);
		addEatEffect(properties);
		food.consume(1, this);
		return food;
	}

	private void addEatEffect(FoodProperties properties)
	{
		if (!level().isClientSide())
		{
			for (FoodProperties.PossibleEffect effect : properties.effects())
			{
				if (getRandom().nextFloat() < effect.probability())
				{
					this.addEffect(effect.effect());
				}
			}
		}
	}

	@Override
	public void tick()
	{
		super.tick();
		if (!level().isClientSide())
		{
			tickEffects();
		}
		// Counts down without the per-tick use hook or LivingEntityUseItemEvent.Tick that
		// Minecraft runs for an item in use.
		if (!this.useItem.isEmpty() && --this.useItemRemaining <= 0)
		{
			completeUsingItem();
		}
		aiStep();
		detectEquipmentUpdates();
		if (this.hurtTime > 0)
		{
			this.hurtTime--;
		}
		if (this.invulnerableTime > 0)
		{
			this.invulnerableTime--;
		}
		if (isDeadOrDying() && ++this.deathTime >= 20 && !(this instanceof net.minecraft.world.entity.player.Player))
		{
			discard();
		}
	}

	public void aiStep()
	{
	}
}
