/*
 * A two-second charged medallion that marks nearby monstrous entities as revealed. use starts the
 * charge, and on the client it sets a using attachment and starts a sound. releaseUsing handles an
 * early release, and finishUsingItem handles a full charge. On the server, a full charge gives
 * every eligible entity in range a DelayedReveal that starts later the farther the entity is, and
 * starts that entity's cooldown. The entity tick handler then applies the effect when the delay
 * runs out. A per-tick set of casters limits the reveal sound to one per caster per level tick.
 */
package net.zensator.dreadful_curses.item.huntsmanseye;

import com.google.common.collect.Sets;
import com.sammy.malum.core.handlers.GeasEffectHandler;

import java.awt.Color;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.Unit;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.zensator.dreadful_curses.DreadfulAttachments;
import net.zensator.dreadful_curses.DreadfulGeasa;
import net.zensator.dreadful_curses.DreadfulMobEffects;
import net.zensator.dreadful_curses.DreadfulSounds;
import net.zensator.dreadful_curses.geas.CursedGeasHelper;
import net.zensator.dreadful_curses.proxy.DreadfulProxy;
import net.zensator.tesseract.neoforge.proxy.Proxies;

import team.lodestar.lodestone.handlers.screenparticle.ParticleEmitterHandler;
import team.lodestar.lodestone.registry.common.particle.LodestoneScreenParticleTypes;
import team.lodestar.lodestone.systems.easing.Easing;
import team.lodestar.lodestone.systems.particle.builder.ScreenParticleBuilder;
import team.lodestar.lodestone.systems.particle.data.GenericParticleData;
import team.lodestar.lodestone.systems.particle.data.color.ColorParticleData;
import team.lodestar.lodestone.systems.particle.data.spin.SpinParticleData;
import team.lodestar.lodestone.systems.particle.data.spin.SpinParticleDataBuilder;
import team.lodestar.lodestone.systems.particle.screen.ScreenParticleHolder;

@EventBusSubscriber(modid = "dreadful_curses")
public final class MedallionOfTheHuntsmansThirdEyeItem extends Item implements ParticleEmitterHandler.ItemParticleSupplier
{
	public MedallionOfTheHuntsmansThirdEyeItem(Properties properties)
	{
		super(properties
			.stacksTo(1)
		);
	}
	
	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand)
	{
		ItemStack stackInHand = player.getItemInHand(hand);
		player.startUsingItem(hand);
		if(level.isClientSide())
		{
			// This attachment exists only on the client. Both releaseUsing and finishUsingItem
			// remove it, whether the charge ends early or in full.
			player.setData(DreadfulAttachments.USING_HUNTERS_LANTERN, Unit.INSTANCE);
			Proxies.get(DreadfulProxy.class).startUseHuntersLanternSound(player);
		}
		return InteractionResultHolder.consume(stackInHand);
	}
	
	@Override
	public UseAnim getUseAnimation(ItemStack stack)
	{
		return UseAnim.CUSTOM;
	}
	
	@Override
	public int getUseDuration(ItemStack stack, LivingEntity user)
	{
		// The charge lasts 40 ticks, which is 2 seconds at 20 ticks per second. finishUsingItem
		// runs only after the full duration.
		return 40;
	}
	
	@Override
	public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeCharged)
	{
		level.playSound(
			null,
			entity.getX(),
			entity.getY(),
			entity.getZ(),
			DreadfulSounds.HUNTSMANS_EYE_INTERRUPTED.get(),
			SoundSource.PLAYERS,
			1.0f,
			1.0f
		);
		if(level.isClientSide())
		{
			entity.removeData(DreadfulAttachments.USING_HUNTERS_LANTERN);
		}
	}
	
	private static double getRevealDistance(Player player)
	{
		// The radius is 64 blocks while the oath geas is active, and 32 otherwise.
		return GeasEffectHandler.hasGeasEffect(player, DreadfulGeasa.OATH_OF_THE_MONSTER_HUNTER) ? 64.0 : 32.0;
	}
	
	private static int getRevealCooldown()
	{
		// The cooldown is 600 ticks, which is 30 seconds.
		return 30 * 20;
	}
	
	private static boolean canBeRevealed(LivingEntity entity)
	{
		// The check uses the target's own tickCount. An entity stamped at tick 1000 becomes
		// eligible again at tick 1601, because the comparison is a strict less-than.
		return CursedGeasHelper.isMonstrous(entity)
			   && entity.getData(DreadfulAttachments.LAST_REVEALED_TIME) + getRevealCooldown() < entity.tickCount;
	}
	
	/**
	 * Each entity is paired with its squared distance, so the sort and the delay use a value
	 * computed only once.
	 */
	private record NearbyEntity(LivingEntity entity, double distanceSquared) {}
	
	@Override
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity)
	{
		if(level.isClientSide())
		{
			entity.removeData(DreadfulAttachments.USING_HUNTERS_LANTERN);
			Proxies.get(DreadfulProxy.class).playEntityBoundSound(
				DreadfulSounds.HUNTSMANS_EYE_ACTIVATED.get(),
				SoundSource.PLAYERS,
				1.0f,
				1.0f,
				entity
			);
		}
		if(entity instanceof Player player)
		{
			// The item cooldown is 1200 ticks, or 60 seconds, and it is set on both client and
			// server.
			player.getCooldowns().addCooldown(stack.getItem(), 60 * 20);
			if(!level.isClientSide())
			{
				double maxDistance = getRevealDistance(player);
				
				// The search area is a cube around the caster's block; entities in its corners,
				// beyond maxDistance, are skipped below, so delta never exceeds 1.
				AABB bounds = new AABB(player.blockPosition()).inflate(maxDistance);
				
				List<NearbyEntity> entities = level.getEntitiesOfClass(
					LivingEntity.class,
					bounds,
					MedallionOfTheHuntsmansThirdEyeItem::canBeRevealed
				).stream().map((candidate) -> new NearbyEntity(
					candidate,
					candidate.distanceToSqr(player)
				)).sorted(Comparator.comparingDouble(NearbyEntity::distanceSquared)).toList();
				
				double maxDistanceSquared = Mth.square(maxDistance);
				for(var entry : entities)
				{
					LivingEntity target = entry.entity();
					double distanceSquared = entry.distanceSquared();
					
					// At 16 blocks with a 32-block range, delta is 256 / 1024 = 0.25, so the delay
					// is (int) lerp(0.25, 0, 20) = 5 ticks. Adjacent entities get 0 ticks.
					double delta = distanceSquared / maxDistanceSquared;
					if (delta > 1.0)
					{
						continue;
					}
					
					int delay = (int) Mth.lerp(delta, 0.0, 20.0);
					
					DelayedReveal data = new DelayedReveal(
						player.getUUID(),
						delta,
						target.tickCount + delay
					);
					
					target.setData(DreadfulAttachments.DELAYED_REVEAL, data);
					// The cooldown is stamped when the reveal is scheduled, not when it fires. A
					// second activation during the delay therefore skips this entity.
					target.setData(DreadfulAttachments.LAST_REVEALED_TIME, target.tickCount);
				}
			}
		}
		return stack;
	}
	
	/**
	 * This set holds caster UUIDs. It is cleared at highest priority at the start of each level's
	 * tick, before any entity ticks in that level.
	 */
	private static Set<UUID> HEARD_REVEAL_SOUND_THIS_TICK = Sets.newConcurrentHashSet();
	
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	private static void onPreTick(LevelTickEvent.Pre event)
	{
		HEARD_REVEAL_SOUND_THIS_TICK.clear();
	}
	
	private static void revealEntity(ServerLevel level, LivingEntity entity, DelayedReveal data)
	{
		Entity caster = level.getEntity(data.caster());
		// add returns false when this caster already heard a reveal this tick, so a batch of
		// reveals that fire on the same tick plays one sound. When the caster is not found in this
		// level, there is no sound, but the effect is still applied.
		if(caster != null && HEARD_REVEAL_SOUND_THIS_TICK.add(caster.getUUID()))
		{
			level.playSound(
				null,
				caster.getX(),
				caster.getY(),
				caster.getZ(),
				DreadfulSounds.HUNTSMANS_EYE_REVEALED.get(),
				SoundSource.PLAYERS,
				1.0f,
				(float) data.delta() + 0.5f
			);
		}
		
		// The effect lasts 200 ticks (10 seconds) at amplifier 0, and is neither ambient nor
		// visible.
		entity.addEffect(new MobEffectInstance(DreadfulMobEffects.REVEALED,
			20 * 10,
			0,
			false,
			false
		));
	}
	
	@SuppressWarnings("unused")
	@SubscribeEvent
	private static void onEntityTick(EntityTickEvent.Pre event)
	{
		if(event.getEntity().level() instanceof ServerLevel level)
		{
			if(event.getEntity() instanceof LivingEntity entity)
			{
				if(entity.hasData(DreadfulAttachments.DELAYED_REVEAL))
				{
					DelayedReveal data = entity.getData(DreadfulAttachments.DELAYED_REVEAL);
					if(data.shouldEnd(entity.tickCount))
					{
						// The attachment is removed before the reveal, so each scheduled reveal
						// fires exactly once.
						entity.removeData(DreadfulAttachments.DELAYED_REVEAL);
						revealEntity(level, entity, data);
					}
				}
			}
		}
	}
	
	@Override
	public void spawnLateParticles(ScreenParticleHolder target, Level level, float partialTick, ItemStack itemStack, float x, float y)
	{
		Color firstColor = new Color(255, 255, 255);
		Color secondColor = new Color(255, 255, 0);
		
		// The star's starting alpha is a quarter of 0.11, about 0.0275, fading to zero.
		float alphaMultiplier = 1f / 4f;
		
		float time = level.getGameTime() + partialTick;
		// Java reads the offset as (0.025 * time) % 6.28, which wraps the rotation once per full
		// turn.
		SpinParticleDataBuilder spinDataBuilder = SpinParticleData.create(0, 1)
			.setSpinOffset(0.025f * time % 6.28f)
			.setEasing(Easing.EXPO_IN_OUT);
		
		final double randomOffset = 0.05f;
		
		// A second star is spawned from the same builder. It keeps the transparency, lifetime and
		// random offset, but its scale pulses in the opposite direction at a different rate, its
		// colours run the other way, and its spin offset turns the other way from 0.785.
		ScreenParticleBuilder.create(LodestoneScreenParticleTypes.STAR, target)
			.setTransparencyData(GenericParticleData.create(0.11f * alphaMultiplier, 0f).setEasing(Easing.QUINTIC_IN).build())
			.setScaleData(GenericParticleData.create((float) (0.75 + Math.sin(time * 0.05f) * 0.125), 0f).build())
			.setColorData(ColorParticleData.create(firstColor, secondColor).setCoefficient(1.25f).build())
			.setSpinData(spinDataBuilder.build())
			.setLifetime(7)
			.setRandomOffset(randomOffset)
			.spawnOnStack(-3, -3)
			.setScaleData(GenericParticleData.create((float) (0.75 - Math.sin(time * 0.075f) * 0.125), 0f).build())
			.setColorData(ColorParticleData.create(secondColor, firstColor).build())
			.setSpinData(spinDataBuilder.setSpinOffset(0.785f - 0.01f * time % 6.28f).build())
			.spawnOnStack(-3, -3);
	}
}
