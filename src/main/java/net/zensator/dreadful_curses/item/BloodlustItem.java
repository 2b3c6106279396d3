/*
 * Blood-collecting dagger that stores blood in a BLOOD_CONTAINER component, with a capacity of 64
 * by default. Static event handlers track how much damage a Bloodlust wielder deals to each
 * target, in the BLOOD_ACCUMULATED attachment. Healing takes away from that total, and a killing
 * physical blow turns it into blood units inserted into the killer's held containers. The stored
 * blood gives extra magic damage, scaled by how full the container is and by the tier's
 * damageAdditional. Right-clicking glass bottles or blood bottles against the dagger in an
 * inventory moves blood between it and the bottles. Hits on targets at half health or less always
 * crit, and every crit deals double damage.
 */
package net.zensator.dreadful_curses.item;

import java.awt.Color;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.AddAttributeTooltipsEvent;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;
import net.neoforged.neoforge.common.SimpleTier;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;
import net.zensator.dreadful_curses.DreadfulAttachments;
import net.zensator.dreadful_curses.DreadfulAttributes;
import net.zensator.dreadful_curses.DreadfulComponents;
import net.zensator.dreadful_curses.DreadfulCurses;
import net.zensator.dreadful_curses.DreadfulItems;
import net.zensator.dreadful_curses.DreadfulTags;
import net.zensator.dreadful_curses.client.tooltip.BloodContainerTooltipData;
import net.zensator.dreadful_curses.component.blood.BloodContainer;
import net.zensator.dreadful_curses.component.blood.BloodTier;

import team.lodestar.lodestone.handlers.ItemEventHandler;
import team.lodestar.lodestone.handlers.screenparticle.ParticleEmitterHandler;
import team.lodestar.lodestone.registry.common.LodestoneAttributes;
import team.lodestar.lodestone.registry.common.particle.LodestoneScreenParticleTypes;
import team.lodestar.lodestone.systems.easing.Easing;
import team.lodestar.lodestone.systems.particle.builder.ScreenParticleBuilder;
import team.lodestar.lodestone.systems.particle.data.GenericParticleData;
import team.lodestar.lodestone.systems.particle.data.color.ColorParticleData;
import team.lodestar.lodestone.systems.particle.data.spin.SpinParticleData;
import team.lodestar.lodestone.systems.particle.data.spin.SpinParticleDataBuilder;
import team.lodestar.lodestone.systems.particle.screen.ScreenParticleHolder;

@EventBusSubscriber(modid = "dreadful_curses")
public final class BloodlustItem extends TieredItem implements ParticleEmitterHandler.ItemParticleSupplier, ItemEventHandler.IEventResponder
{
	/**
	 * Iron-level tool tier: 600 uses, mining speed 6.0, no attack bonus, enchantability 22,
	 * repaired with iron ingots.
	 */
	private static final Tier TIER = new SimpleTier(BlockTags.INCORRECT_FOR_IRON_TOOL, 600, 6.0f, 0.0f, 22, () -> Ingredient.of(Items.IRON_INGOT));
	
	/**
	 * Only the sword dig ability is reported, through canPerformAction.
	 */
	private static final List<ItemAbility> ABILITIES = List.of(ItemAbilities.SWORD_DIG);
	
	public BloodlustItem(Properties properties)
	{
		// The dagger never stacks, so each stack keeps its own blood container, and every dagger
		// starts with a capacity of 64.
		super(TIER, properties
			.stacksTo(1)
			.component(DreadfulComponents.BLOOD_CONTAINER_CAPACITY, 64)
		);
	}
	
	/**
	 * Runs for any player whose main hand holds the dagger, whether or not the vanilla rules
	 * already made the hit a crit.
	 */
	@SubscribeEvent
	private static void onCriticalHit(CriticalHitEvent event)
	{
		Player player = event.getEntity();
		ItemStack stack = player.getMainHandItem();
		if (stack.is(DreadfulItems.BLOODLUST.asItem()))
		{
			if (event.getTarget() instanceof LivingEntity target)
			{
				// A target with 20 max health gets a forced crit at 10 health or less.
				if (target.getHealth() <= target.getMaxHealth() / 2.0f)
				{
					event.setCriticalHit(true);
				}
			}
			// The multiplier is set for every crit, forced or vanilla, so each crit deals double
			// damage.
			if (event.isCriticalHit())
			{
				event.setDamageMultiplier(2.0f);
			}
		}
	}
	
	@Override
	public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack)
	{
		// The base bonuses apply only in the main hand: +3 attack damage, +0.1 life steal and -1
		// attack speed.
		ItemAttributeModifiers.Builder attributes = ItemAttributeModifiers.builder()
			.add(
				Attributes.ATTACK_DAMAGE,
				new AttributeModifier(BASE_ATTACK_DAMAGE_ID, 3.0f, AttributeModifier.Operation.ADD_VALUE),
				EquipmentSlotGroup.MAINHAND
			)
			.add(
				DreadfulAttributes.LIFE_STEAL,
				new AttributeModifier(DreadfulAttributes.BASE_LIFE_STEAL_ID, 0.1d, AttributeModifier.Operation.ADD_VALUE),
				EquipmentSlotGroup.MAINHAND
			)
			.add(
				Attributes.ATTACK_SPEED,
				new AttributeModifier(BASE_ATTACK_SPEED_ID, -1.0f, AttributeModifier.Operation.ADD_VALUE),
				EquipmentSlotGroup.MAINHAND
			);
		// The blood bonus is added only when both capacity and a container are present, so an
		// empty dagger has just the base modifiers.
		if (stack.has(DreadfulComponents.BLOOD_CONTAINER_CAPACITY))
		{
			int maxBlood = stack.get(DreadfulComponents.BLOOD_CONTAINER_CAPACITY);
			BloodContainer bloodContainer = stack.get(DreadfulComponents.BLOOD_CONTAINER);
			if (bloodContainer != null)
			{
				BloodTier bloodTier = bloodContainer.tier().value();
				// Blood bonus example: 32 stored in a capacity of 64 gives a fullness of 0.5, so a
				// tier with damageAdditional 4 adds 2.0 magic damage.
				float fullness = bloodContainer.amount() / (float) maxBlood;
				double additionalDamage = bloodTier.damageAdditional() * fullness;
				attributes.add(
					LodestoneAttributes.MAGIC_DAMAGE,
					new AttributeModifier(DreadfulCurses.id("blood_additional_damage"), additionalDamage, AttributeModifier.Operation.ADD_VALUE),
					EquipmentSlotGroup.MAINHAND
				);
			}
		}
		return attributes.build();
	}
	
	/**
	 * Returns null for bloodless entity types. Otherwise, tiers are sorted from highest to lowest
	 * damageAdditional, and the first one whose predicate matches this attacker and target wins,
	 * so the strongest matching tier is chosen. If none match, the registry fallback tier is
	 * returned.
	 */
	private static Holder<BloodTier> getBloodTierOf(LivingEntity attacker, LivingEntity entity)
	{
		if (entity.getType().is(DreadfulTags.EntityTypes.BLOODLESS))
		{
			return null;
		}
		RegistryAccess registryAccess = entity.level().registryAccess();
		return registryAccess.lookupOrThrow(BloodTier.KEY)
			.listElements()
			.<Holder<BloodTier>>map(reference -> reference)
			.sorted(Comparator.comparing((Holder<BloodTier> tier) -> tier.value().damageAdditional()).reversed())
			.filter(tier -> tier.value().predicate().matches(attacker, entity))
			.findFirst()
			.orElseGet(() -> BloodTier.getFallback(registryAccess));
	}
	
	/**
	 * The direct entity must be a living entity holding the dagger in its main hand. With
	 * physicalOnly set, only player-attack damage counts. Otherwise magic damage counts as well,
	 * which matches the magic damage bonus from stored blood.
	 */
	private static boolean isSuitableForBlood(DamageSource damageSource, boolean physicalOnly)
	{
		if (damageSource.getDirectEntity() instanceof LivingEntity attacker)
		{
			if (!attacker.getMainHandItem().is(DreadfulItems.BLOODLUST.asItem()))
			{
				return false;
			}
			Holder<DamageType> damageType = damageSource.typeHolder();
			boolean isPlayerAttack = damageType.is(DamageTypes.PLAYER_ATTACK);
			boolean isMagic = damageType.is(DamageTypes.MAGIC);
			return physicalOnly ? isPlayerAttack : (isPlayerAttack || isMagic);
		}
		return false;
	}
	
	/**
	 * Lowest priority runs this after other handlers have changed the damage, so getNewDamage is
	 * the final amount.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	private static void onPreDamageEntity(LivingDamageEvent.Pre event)
	{
		LivingEntity target = event.getEntity();
		if (isSuitableForBlood(event.getSource(), false))
		{
			LivingEntity attacker = (LivingEntity) event.getSource().getDirectEntity();
			Holder<BloodTier> bloodTier = getBloodTierOf(attacker, target);
			if (bloodTier != null)
			{
				float total = target.getData(DreadfulAttachments.BLOOD_ACCUMULATED);
				// Damage is capped at the target's remaining health, so 10 damage against 4 health
				// adds only 4.
				float amount = Math.min(event.getNewDamage(), target.getHealth());
				target.setData(DreadfulAttachments.BLOOD_ACCUMULATED, total + amount);
			}
		}
	}
	
	/**
	 * Runs for every healed entity, so healing reduces any blood the target has built up.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	private static void onHealEntity(LivingHealEvent event)
	{
		LivingEntity target = event.getEntity();
		if (target.hasData(DreadfulAttachments.BLOOD_ACCUMULATED))
		{
			float total = target.getData(DreadfulAttachments.BLOOD_ACCUMULATED);
			float amount = event.getAmount();
			float newTotal = total - amount;
			// Healing at least the whole total, for example 6 healing on 5 accumulated, removes
			// the attachment instead of storing zero or a negative value.
			if (newTotal <= 0.0f)
			{
				target.removeData(DreadfulAttachments.BLOOD_ACCUMULATED);
			}
			else
			{
				target.setData(DreadfulAttachments.BLOOD_ACCUMULATED, newTotal);
			}
		}
	}
	
	@SubscribeEvent(priority = EventPriority.LOWEST)
	private static void onKillEntity(LivingDeathEvent event)
	{
		LivingEntity target = event.getEntity();
		if (target.hasData(DreadfulAttachments.BLOOD_ACCUMULATED))
		{
			// Blood is only collected when the killing blow is a physical player attack, even
			// though magic damage also added to the total.
			if (isSuitableForBlood(event.getSource(), true))
			{
				LivingEntity attacker = (LivingEntity) event.getSource().getDirectEntity();
				Holder<BloodTier> bloodTier = getBloodTierOf(attacker, target);
				if (bloodTier != null)
				{
					ItemStack mainHand = attacker.getMainHandItem();
					float damage = target.getData(DreadfulAttachments.BLOOD_ACCUMULATED);
					// Every 5 points of damage become one blood unit, rounded, with a minimum of
					// 1: 12 damage gives 2.4, which rounds to 2, and 1 damage still gives 1.
					int amount = Math.max(Math.round(damage / 5), 1);
					// The off hand is tried only when the main-hand dagger accepts nothing. The
					// off hand always gets the full amount, so none of it is split between the two
					// hands.
					if (BloodContainer.tryInsert(mainHand, bloodTier, amount) == 0)
					{
						ItemStack offHandItem = attacker.getOffhandItem();
						BloodContainer.tryInsert(offHandItem, bloodTier, amount);
					}
				}
			}
		}
	}
	
	private static boolean extractFromDagger(ItemStack stackDagger, ItemStack stackBottle, SlotAccess slotBottle, Player player)
	{
		// The tier is read before extraction, while the dagger still holds blood, so the filled
		// bottles get the tier it had.
		Holder<BloodTier> tier = BloodContainer.getTierOf(stackDagger);
		// Asks for one blood unit per glass bottle in the stack; extracted may be smaller, and the
		// stack shrinks by only that many bottles.
		final int extracted = BloodContainer.tryExtract(stackDagger, stackBottle.getCount());
		if (extracted == 0)
		{
			return false;
		}
		stackBottle.shrink(extracted);
		ItemStack bottle = new ItemStack(DreadfulItems.BLOOD_BOTTLE, extracted);
		bottle.set(DreadfulComponents.BLOOD_TIER, tier);
		// If every bottle was filled, the blood bottles take over the emptied slot. Otherwise they
		// go into the inventory, or are dropped at the player when the inventory has no room.
		if (stackBottle.isEmpty())
		{
			slotBottle.set(bottle);
		}
		else
		{
			if (!player.getInventory().add(bottle))
			{
				player.drop(bottle, false);
			}
		}
		player.playSound(SoundEvents.BOTTLE_FILL, 0.8f, 0.8f + player.level().getRandom().nextFloat() * 0.4f);
		return true;
	}
	
	private static boolean insertIntoDagger(ItemStack stackDagger, ItemStack stackBottle, SlotAccess slotBottle, Player player)
	{
		Holder<BloodTier> tier = BloodContainer.getTierOf(stackBottle);
		// One blood bottle holds one unit; only as many bottles as the dagger accepts are emptied,
		// the rest stay in the stack.
		final int inserted = BloodContainer.tryInsert(stackDagger, tier, stackBottle.getCount());
		if (inserted == 0)
		{
			return false;
		}
		stackBottle.shrink(inserted);
		// The emptied bottles come back as glass bottles: they replace the stack when it is used
		// up, or else go to the inventory or drop on the ground.
		ItemStack bottle = new ItemStack(Items.GLASS_BOTTLE, inserted);
		if (stackBottle.isEmpty())
		{
			slotBottle.set(bottle);
		}
		else
		{
			if (!player.getInventory().add(bottle))
			{
				player.drop(bottle, false);
			}
		}
		player.playSound(SoundEvents.BOTTLE_EMPTY, 0.8f, 0.8f + player.level().getRandom().nextFloat() * 0.4f);
		return true;
	}
	
	/**
	 * Only right-clicks are handled. A glass bottle fills from the dagger and a blood bottle pours
	 * into it. Returning true claims the click, so vanilla does not also swap or stack the items.
	 */
	private static boolean handleClickOn(ClickAction action, ItemStack stackDagger, ItemStack stackBottle, SlotAccess slotBottle, Player player)
	{
		if (action == ClickAction.SECONDARY)
		{
			if (stackBottle.is(Items.GLASS_BOTTLE))
			{
				return extractFromDagger(stackDagger, stackBottle, slotBottle, player);
			}
			if (stackBottle.is(DreadfulItems.BLOOD_BOTTLE.asItem()))
			{
				return insertIntoDagger(stackDagger, stackBottle, slotBottle, player);
			}
		}
		return false;
	}
	
	@Override
	public boolean overrideStackedOnOther(ItemStack stackDagger, Slot slotBottle, ClickAction action, Player player)
	{
		// The dagger is being carried onto a slot that holds the bottles, so the slot's getter and
		// setter are wrapped as the bottle's SlotAccess.
		ItemStack stackBottle = slotBottle.getItem();
		return handleClickOn(action, stackDagger, stackBottle, SlotAccess.of(slotBottle::getItem, slotBottle::set), player);
	}
	
	@Override
	public boolean overrideOtherStackedOnMe(ItemStack stackDagger, ItemStack stackBottle, Slot slotDagger, ClickAction action, Player player, SlotAccess slotBottle)
	{
		// Here the bottles are being carried onto the dagger's slot, and slotBottle already gives
		// access to the carried stack.
		return handleClickOn(action, stackDagger, stackBottle, slotBottle, player);
	}
	
	@Override
	public Optional<TooltipComponent> getTooltipImage(ItemStack stack)
	{
		// The blood tooltip image is shown only when the stack has both a capacity and a
		// container.
		if (stack.has(DreadfulComponents.BLOOD_CONTAINER_CAPACITY))
		{
			int capacity = stack.get(DreadfulComponents.BLOOD_CONTAINER_CAPACITY);
			BloodContainer container = stack.get(DreadfulComponents.BLOOD_CONTAINER);
			if (container != null)
			{
				return Optional.of(new BloodContainerTooltipData(container, capacity));
			}
		}
		return Optional.empty();
	}
	
	@Override
	public void modifyAttributeTooltipEvent(AddAttributeTooltipsEvent event)
	{
		event.addTooltipLines(DreadfulCurses.text().effect().base().halfHealthCrits());
		event.addTooltipLines(Component.empty());
		event.addTooltipLines(DreadfulCurses.text().effect().when().held());
		event.addTooltipLines(DreadfulCurses.text().effect().base().increaseDamageByContainedBlood());
	}
	
	@Override
	public void spawnEarlyParticles(ScreenParticleHolder target,
									Level level, float partialTick,
									ItemStack stack,
									float x, float y)
	{
		BloodContainer bloodContainer = stack.get(DreadfulComponents.BLOOD_CONTAINER);
		if (bloodContainer == null)
		{
			return;
		}
		
		Holder<BloodTier> bloodTier = bloodContainer.tier();
		if (bloodTier.value().particles().isPresent())
		{
			BloodTier.Particles particles = bloodTier.value().particles().get();
			
			Color color = new Color(particles.color());
			float alphaMultiplier = particles.alpha();
			
			// Compared with the blood bottle, this effect is drawn at half scale and moved to
			// offset (3, -4).
			double yOffset = -4;
			double xOffset = 3;
			
			float scale = 0.5f;
			
			float time = level.getGameTime() + partialTick;
			SpinParticleDataBuilder spinDataBuilder = SpinParticleData.create(0f, 1.0f).setSpinOffset((0.025f * time) % 6.28f).setEasing(Easing.EXPO_IN_OUT);
			// Same two-layer star effect as the blood bottle: the second layer pulses with a
			// different scale and spins the other way.
			ScreenParticleBuilder.create(LodestoneScreenParticleTypes.STAR, target)
				.setTransparencyData(GenericParticleData.create(0.08f * alphaMultiplier, 0).setEasing(Easing.QUINTIC_IN).build())
				.setScaleData(GenericParticleData.create((float) (1.5f + Math.sin(time * 0.1f) * 0.125f) * scale, 0).build())
				.setColorData(ColorParticleData.create(color).setCoefficient(1.25f).build())
				.setLifetime(7)
				.setRandomOffset(0.05f)
				.setSpinData(spinDataBuilder.build())
				.spawnOnStack(xOffset, yOffset)
				.setScaleData(GenericParticleData.create((float) (1.4f - Math.sin(time * 0.075f) * 0.125f) * scale, 0).build())
				.setColorData(ColorParticleData.create(color).build())
				.setSpinData(spinDataBuilder
					.setSpinOffset(0.785f - (0.01f * time % 6.28f))
					.build()
				)
				.spawnOnStack(xOffset, yOffset);
		}
	}
	
	@Override
	public boolean canAttackBlock(BlockState state, Level level, BlockPos pos, Player player)
	{
		// Creative players cannot break blocks with the dagger; survival players can.
		return !player.isCreative();
	}
	
	@Override
	public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker)
	{
		// Returning true lets postHurtEnemy run, which is where durability is spent.
		return true;
	}
	
	@Override
	public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker)
	{
		// Each hit costs 1 durability from the main-hand stack, out of the tier's 600 uses.
		stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
	}
	
	@Override
	public boolean canPerformAction(ItemStack stack, ItemAbility itemAbility)
	{
		return ABILITIES.contains(itemAbility);
	}
}
