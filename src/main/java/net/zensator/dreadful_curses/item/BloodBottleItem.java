/*
 * Drinkable blood bottle whose blood tier lives in the BLOOD_TIER component. The tier picks the
 * item's name key, sets its rarity when the stack loads, decides what it feeds a vampire and
 * controls the star particles drawn over it in inventory screens. Non-vampires always get the
 * fixed poison, hunger and nausea food instead. Every food result is passed through
 * withConvertsToBottle, so drinking always leaves a glass bottle behind.
 */
package net.zensator.dreadful_curses.item;

import java.awt.Color;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import net.zensator.dreadful_curses.DreadfulComponents;
import net.zensator.dreadful_curses.component.blood.BloodTier;
import net.zensator.dreadful_curses.geas.vampirism.VampirismGeas;

import team.lodestar.lodestone.handlers.screenparticle.ParticleEmitterHandler;
import team.lodestar.lodestone.registry.common.particle.LodestoneScreenParticleTypes;
import team.lodestar.lodestone.systems.easing.Easing;
import team.lodestar.lodestone.systems.particle.builder.ScreenParticleBuilder;
import team.lodestar.lodestone.systems.particle.data.GenericParticleData;
import team.lodestar.lodestone.systems.particle.data.color.ColorParticleData;
import team.lodestar.lodestone.systems.particle.data.spin.SpinParticleData;
import team.lodestar.lodestone.systems.particle.data.spin.SpinParticleDataBuilder;
import team.lodestar.lodestone.systems.particle.screen.ScreenParticleHolder;

public final class BloodBottleItem extends Item implements ParticleEmitterHandler.ItemParticleSupplier
{
	/**
	 * Used when a vampire drinks a bottle that has no tier: zero nutrition, zero saturation and no
	 * effects.
	 */
	private static final BloodTier.Food FALLBACK_FOOD_WHEN_VAMPIRE = new BloodTier.Food(
		0,
		0.0f,
		List.of()
	);
	
	/**
	 * Rebuilds the properties from food and copies every field except the conversion result, which
	 * becomes a glass bottle; both food paths in getFoodProperties go through here.
	 */
	private static FoodProperties withConvertsToBottle(BloodTier.Food food)
	{
		FoodProperties properties = food.toProperties();
		return new FoodProperties(
			properties.nutrition(),
			properties.saturation(),
			properties.canAlwaysEat(),
			properties.eatSeconds(),
			Optional.of(new ItemStack(Items.GLASS_BOTTLE)),
			properties.effects()
		);
	}
	
	/**
	 * Each effect has probability 1.0, so all three always apply; durations are in ticks, so 100
	 * is 5 seconds and 600 is 30 seconds.
	 */
	private static final BloodTier.Food FOOD_WHEN_NOT_VAMPIRE = new BloodTier.Food(
		0,
		0.0f,
		List.of(
			new FoodProperties.PossibleEffect(() -> new MobEffectInstance(MobEffects.POISON, 100, 0), 1.0f),
			new FoodProperties.PossibleEffect(() -> new MobEffectInstance(MobEffects.HUNGER, 600, 0), 1.0f),
			new FoodProperties.PossibleEffect(() -> new MobEffectInstance(MobEffects.CONFUSION, 100, 0), 1.0f)
		)
	);
	
	public BloodBottleItem(Properties properties)
	{
		// The craft remainder hands back a glass bottle when the bottle is used up as a recipe
		// ingredient.
		super(properties.craftRemainder(Items.GLASS_BOTTLE));
	}
	
	@Override
	public void verifyComponentsAfterLoad(ItemStack stack)
	{
		// A stack loaded without a tier is given the registry fallback tier, which needs a running
		// server's registry access.
		Holder<BloodTier> bloodTier = stack.get(DreadfulComponents.BLOOD_TIER);
		if (bloodTier == null)
		{
			MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
			// With no current server there are no registries to read, so the stack is left as it
			// is and its rarity is not set.
			if (server == null)
			{
				return;
			}
			else
			{
				bloodTier = BloodTier.getFallback(server.registryAccess());
				// Without a fallback tier the stack is likewise left as it is.
				if (bloodTier == null)
				{
					return;
				}
				stack.set(DreadfulComponents.BLOOD_TIER, bloodTier);
			}
		}
		// Rarity is copied from the tier every time the stack loads, so the name colour follows
		// the tier.
		stack.set(DataComponents.RARITY, bloodTier.value().rarity());
	}
	
	@Override
	public String getDescriptionId(ItemStack stack)
	{
		Holder<BloodTier> bloodTier = stack.get(DreadfulComponents.BLOOD_TIER);
		if (bloodTier != null)
		{
			ResourceKey<BloodTier> key = bloodTier.getKey();
			ResourceLocation id = key.location();
			// toLanguageKey joins prefix, namespace and path with dots, so a tier id ns:rich gives
			// "item.dreadful_curses.blood_bottle.ns.rich"; stacks without a tier use the item's
			// plain key.
			return id.toLanguageKey("item.dreadful_curses.blood_bottle");
		}
		return super.getDescriptionId(stack);
	}
	
	@Override
	public UseAnim getUseAnimation(ItemStack stack)
	{
		return UseAnim.DRINK;
	}
	
	@Override
	public FoodProperties getFoodProperties(ItemStack stack, LivingEntity entity)
	{
		BloodTier.Food food = FOOD_WHEN_NOT_VAMPIRE;
		// The tier is read only for vampires; anyone else gets FOOD_WHEN_NOT_VAMPIRE whatever tier
		// the bottle holds.
		if (VampirismGeas.isVampire(entity))
		{
			Holder<BloodTier> bloodTier = stack.get(DreadfulComponents.BLOOD_TIER);
			food = bloodTier != null ? bloodTier.value().food() : FALLBACK_FOOD_WHEN_VAMPIRE;
		}
		return withConvertsToBottle(food);
	}
	
	@Override
	public void spawnEarlyParticles(ScreenParticleHolder target,
									Level level, float partialTick,
									ItemStack stack,
									float x, float y)
	{
		Holder<BloodTier> bloodTier = stack.get(DreadfulComponents.BLOOD_TIER);
		// Only tiers that define particles draw anything; a bottle with no tier shows none.
		if (bloodTier != null && bloodTier.value().particles().isPresent())
		{
			BloodTier.Particles particles = bloodTier.value().particles().get();
			
			Color color = new Color(particles.color());
			float alphaMultiplier = particles.alpha();
			
			// The effect is drawn 2 units below the item origin at full scale; BloodlustItem draws
			// the same effect smaller and offset.
			double yOffset = 2;
			double xOffset = 0.0;
			
			float scale = 1.0f;
			
			// Adding partialTick to the game time keeps the pulsing and spin smooth between ticks.
			float time = level.getGameTime() + partialTick;
			// The spin offset grows by 0.025 per tick and wraps at 6.28, roughly one full turn, so
			// the value stays small.
			SpinParticleDataBuilder spinDataBuilder = SpinParticleData.create(0f, 1.0f).setSpinOffset((0.025f * time) % 6.28f).setEasing(Easing.EXPO_IN_OUT);
			// Two star layers are spawned from one builder: the second changes the scale pulse,
			// drops the colour coefficient and counter-rotates its spin from 0.785, so the layers
			// pulse and turn out of step.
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
}
