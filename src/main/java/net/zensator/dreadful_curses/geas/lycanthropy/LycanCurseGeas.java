/*
 * Implements the full lycanthropy curse: the LycanthropyGeas base behaviour plus moonlight
 * healing, a wolf transformation and a lunge-and-bite attack. It can only be sworn while the lunar
 * curse is held, and it removes that curse when added, so it acts as an upgrade. Attribute
 * modifiers are rebuilt from the holder's state: moonlight adds healing, and the TRANSFORMATION
 * attachment adds the transformed set. The static lunge methods run on both sides, and the client
 * sends packets so that the server repeats the same attachment and cooldown changes.
 */
package net.zensator.dreadful_curses.geas.lycanthropy;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import com.sammy.malum.core.handlers.GeasEffectHandler;
import com.sammy.malum.core.systems.geas.GeasEffectType;
import com.sammy.malum.core.systems.spirit.type.SpiritLike;
import com.sammy.malum.registry.common.MalumAttributes;
import com.sammy.malum.registry.common.MalumParticleEffectTypes;
import com.sammy.malum.registry.common.magic.MalumSpiritTypes;

import java.awt.Color;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.WolfVariant;
import net.minecraft.world.entity.animal.WolfVariants;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.zensator.dreadful_curses.DreadfulAttachments;
import net.zensator.dreadful_curses.DreadfulCurses;
import net.zensator.dreadful_curses.DreadfulDamageTypes;
import net.zensator.dreadful_curses.DreadfulGeasa;
import net.zensator.dreadful_curses.DreadfulSounds;
import net.zensator.dreadful_curses.DreadfulTags;
import net.zensator.dreadful_curses.client.GeasClientEffects;
import net.zensator.dreadful_curses.geas.TransformationGeas;
import net.zensator.dreadful_curses.network.packet.LycanLungeHitPacket;
import net.zensator.dreadful_curses.network.packet.LycanLungePacket;
import net.zensator.tesseract.neoforge.cooldown.PlayerCooldowns;

public final class LycanCurseGeas
		extends LycanthropyGeas
		implements TransformationGeas
{
	public LycanCurseGeas()
	{
		super(DreadfulGeasa.LYCAN_CURSE.get());
	}
	
	@Override
	public void addEarlyTooltipComponent(Consumer<Component> components)
	{
		components.accept(Component.empty());
		components.accept(DreadfulCurses.text().supersedesGeas(DreadfulGeasa.LUNAR_CURSE.get()));
	}
	
	public void addTooltipComponents(LivingEntity holder, Consumer<Component> components, TooltipFlag tooltipFlag)
	{
		this.addAttributeTooltipComponents(components, tooltipFlag, Attribute.Sentiment.NEUTRAL);
		components.accept(DreadfulCurses.text().effect().positive().darkVision());
		components.accept(DreadfulCurses.text().effect().positive().canTransform(this.getTransformationEntityType()));
		components.accept(DreadfulCurses.text().effect().positive().noMovementExhaustion());
		components.accept(DreadfulCurses.text().effect().positive().moonlightVitality());
		components.accept(DreadfulCurses.text().effect().positive().packTactics());
		this.addAttributeTooltipComponents(components, tooltipFlag, Attribute.Sentiment.POSITIVE);
		components.accept(DreadfulCurses.text().effect().negative().addictionToSlaughter());
		components.accept(DreadfulCurses.text().effect().negative().onlyRawMeatFood());
		components.accept(DreadfulCurses.text().effect().negative().malignantWeaponsCritYou());
		this.addAttributeTooltipComponents(components, tooltipFlag, Attribute.Sentiment.NEGATIVE);
		components.accept(Component.empty());
		components.accept(DreadfulCurses.text().effect().when().transformed());
		components.accept(DreadfulCurses.text().effect().positive().clawAttacks());
		components.accept(DreadfulCurses.text().effect().positive().lycanLunge());
		// The transformed modifiers are built with a null entity so the list can be shown without
		// a holder; as a result, the SCALE shrink never appears in the tooltip.
		for (var entry : this.createTransformationAttributeModifiers(null, LinkedHashMultimap.create()).entries())
		{
			this.addTooltipComponent(entry, components, tooltipFlag);
		}
		components.accept(DreadfulCurses.text().effect().negative().weaponsLessEffective());
	}
	
	/**
	 * Appends the transformed modifiers to the given map and returns that same map.
	 * ADD_MULTIPLIED_TOTAL 0.4 multiplies movement speed by 1.4, and -0.25 multiplies SCALE by
	 * 0.75; the SCALE modifier is only added for a real entity.
	 */
	private Multimap<Holder<Attribute>, AttributeModifier> createTransformationAttributeModifiers(LivingEntity entity, Multimap<Holder<Attribute>, AttributeModifier> attributeModifiers)
	{
		this.addAttributeModifier(attributeModifiers, MalumAttributes.SPIRIT_SPOILS, 1D, AttributeModifier.Operation.ADD_VALUE);
		this.addAttributeModifier(attributeModifiers, Attributes.MOVEMENT_SPEED, 0.4D, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
		this.addAttributeModifier(attributeModifiers, Attributes.SAFE_FALL_DISTANCE, 3D, AttributeModifier.Operation.ADD_VALUE);
		if (entity != null)
		{
			this.addAttributeModifier(attributeModifiers, Attributes.SCALE, -0.25D, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
		}
		return attributeModifiers;
	}
	
	@Override
	public Multimap<Holder<Attribute>, AttributeModifier> createAttributeModifiers(LivingEntity holder, Multimap<Holder<Attribute>, AttributeModifier> attributeModifiers)
	{
		// The base modifiers go in first so that the moonlight and transformed modifiers
		// accumulate in the same map; a null holder, as in tooltip building, gets only those.
		super.createAttributeModifiers(holder, attributeModifiers);
		if (holder != null)
		{
			float moonlight = this.getMoonlightLevel(holder);
			if (moonlight > 0.0f)
			{
				// The healing bonus is half the moon brightness: a brightness of 1.0 adds 0.5, and
				// 0.5 adds 0.25.
				this.addAttributeModifier(attributeModifiers, MalumAttributes.HEALING_MULTIPLIER, moonlight * 0.5f, AttributeModifier.Operation.ADD_VALUE);
			}
			if (holder.hasData(DreadfulAttachments.TRANSFORMATION))
			{
				this.createTransformationAttributeModifiers(holder, attributeModifiers);
			}
		}
		return attributeModifiers;
	}
	
	@Override
	public boolean isCompatibleWith(GeasEffectType type)
	{
		// The explicit lunar-curse exception lets the two curses coexist even if the lunar curse
		// carries the incompatibility tag, and canSwear depends on that.
		return !type.is(DreadfulTags.Geasa.INCOMPATIBLE_WITH_CURSES) || type == DreadfulGeasa.LUNAR_CURSE.get();
	}
	
	@Override
	public boolean canSwear(LivingEntity holder)
	{
		// Swearing requires the lunar curse to be present already; beforeAdd then removes it, so
		// the holder ends up with this curse in its place.
		return GeasEffectHandler.hasGeasEffect(holder, DreadfulGeasa.LUNAR_CURSE);
	}
	
	@Override
	public void beforeAdd(LivingEntity holder)
	{
		GeasEffectHandler.removeGeasEffect(holder, DreadfulGeasa.LUNAR_CURSE.get());
	}
	
	/**
	 * Returns 0 during the day or when the block position cannot see the sky, and otherwise the
	 * level's moon brightness; both the healing and the healing modifier read this value.
	 */
	private float getMoonlightLevel(LivingEntity entity)
	{
		Level level = entity.level();
		if (level.isDay())
		{
			return 0.0f;
		}
		BlockPos pos = entity.blockPosition();
		return level.canSeeSky(pos) ? entity.level().getMoonBrightness() : 0.0f;
	}
	
	/**
	 * The last sampled moonlight level. It is null until the first sample, so the first sample
	 * always calls setDirty.
	 */
	private Float lastMoonlight = null;
	
	@Override
	public void update(EntityTickEvent.Pre event, LivingEntity holder)
	{
		super.update(event, holder);
		Level level = holder.level();
		// Sampled once every 40 game ticks, so a moonlight of 0.75 heals 0.75 per 40 ticks, not
		// per tick.
		if (level.getGameTime() % 40 == 0)
		{
			float moonlight = this.getMoonlightLevel(holder);
			if (moonlight > 0.0f)
			{
				holder.heal(moonlight);
			}
			// The effect is marked dirty only when the sampled value changes, which avoids
			// flagging it every 40 ticks while the moonlight stays constant.
			if (this.lastMoonlight == null || this.lastMoonlight != moonlight)
			{
				this.lastMoonlight = moonlight;
				this.setDirty();
			}
		}
	}
	
	@Override
	public boolean isDarkVisionColorless()
	{
		return true;
	}
	
	@Override
	public EntityType<?> getTransformationEntityType()
	{
		return EntityType.WOLF;
	}
	
	@Override
	public SoundEvent getTransformationHurtSound()
	{
		return SoundEvents.WOLF_HURT;
	}
	
	@Override
	public void applyTransformationEntityProperties(Player player, Entity entity)
	{
		if (entity instanceof Wolf wolf)
		{
			HolderLookup.RegistryLookup<WolfVariant> variants = entity.level().registryAccess().lookupOrThrow(Registries.WOLF_VARIANT);
			// The black variant lookup is optional, so a registry without it leaves the wolf's
			// variant unchanged.
			variants.get(WolfVariants.BLACK).ifPresent(wolf::setVariant);
			wolf.setRemainingPersistentAngerTime(1);
		}
	}
	
	@Override
	public long getTransformationCooldown()
	{
		return 20;
	}
	
	@Override
	public boolean hasTransformationEffect(LivingEntity holder, boolean isTransforming)
	{
		return true;
	}
	
	@Override
	public void onTransformEffect(LivingEntity holder, boolean isTransforming)
	{
		GeasClientEffects.transformationWolf(holder, isTransforming);
	}
	
	public void outgoingDamageEvent(LivingIncomingDamageEvent event, LivingEntity attacker, LivingEntity target, ItemStack stack)
	{
		if (attacker.level() instanceof ServerLevel level && attacker.hasData(DreadfulAttachments.TRANSFORMATION))
		{
			if (attacker.getMainHandItem().isEmpty())
			{
				// Only player-attack damage triggers claws, so any other damage from a bare-handed
				// transformed attacker passes through unchanged.
				if (!event.getSource().is(DamageTypeTags.IS_PLAYER_ATTACK))
				{
					return;
				}
				// The claw strike is a separate 7-damage hit on top of the original one;
				// invulnerableTime is cleared afterwards so the window that hit opened does not
				// block later damage.
				target.hurt(DreadfulDamageTypes.lycanClaws(attacker), 7.0f);
				target.invulnerableTime = 0;
				attacker.level().playSound(
						null,
						attacker.getX(), attacker.getY(), attacker.getZ(),
						DreadfulSounds.LYCANTHROPY_CLAWS.get(),
						SoundSource.PLAYERS,
						1.0F, 1.0F
				);
				playSlashParticle(level, attacker, target, 0.2f);
				playSlashParticle(level, attacker, target, 0.4f);
				playSlashParticle(level, attacker, target, 0.6f);
				// If the claw hit killed the target, the original damage is cancelled so it is not
				// applied to a dead entity.
				if (target.isDeadOrDying())
				{
					event.setCanceled(true);
				}
			}
			else
			{
				// Lycan-claw damage, which lungeHit also deals, is exempt from the held-item
				// penalty.
				if (event.getSource().is(DreadfulDamageTypes.LYCAN_CLAWS))
				{
					return;
				}
				// Any other damage dealt while holding an item is cut to 30%; for example, 10
				// becomes 3.
				event.setAmount(event.getAmount() * 0.3f);
			}
		}
	}
	
	/**
	 * Spawns one scythe-slash effect from origin toward target. Callers vary horizontalOffset
	 * (0.2, 0.4 and 0.6 for claws; -0.3 and 0.3 for a bite) to spread several slashes side by
	 * side.
	 */
	private static void playSlashParticle(ServerLevel level, LivingEntity origin, LivingEntity target, float offset)
	{
		MalumParticleEffectTypes.SCYTHE_SLASH.createEffect()
				.originatesFrom(origin)
				.targets(target)
				.color(new SpiritLike[]{MalumSpiritTypes.AQUEOUS_SPIRIT})
				.upwardOffset(-0.4f)
				.forwardOffset(0.8f)
				.verticalSlashRotation()
				.horizontalOffset(offset)
				.spawn(level);
	}
	
	/**
	 * The cooldown key shared by canLunge, lungeLand and lungeHit; a lunge is only possible while
	 * this key is off cooldown.
	 */
	private static final ResourceLocation LUNGE_COOLDOWN_KEY = DreadfulCurses.id("lycan_lunge");
	
	public static boolean canLunge(Player player)
	{
		return !PlayerCooldowns.isOnCooldown(player, LUNGE_COOLDOWN_KEY);
	}
	
	// Pushes the player along the given rotation with the given power
	private static void push(Player player, float yRot, float xRot, float power)
	{
		// Mth trigonometry works in radians while yaw and pitch are in degrees, hence the factor;
		// the result is the look direction, where positive pitch points down and gives a negative
		// y.
		float x = -Mth.sin(yRot * Mth.DEG_TO_RAD) * Mth.cos(xRot * Mth.DEG_TO_RAD);
		float y = -Mth.sin(xRot * Mth.DEG_TO_RAD);
		float z = Mth.cos(yRot * Mth.DEG_TO_RAD) * Mth.cos(xRot * Mth.DEG_TO_RAD);
		// The vector is already close to unit length; dividing by its length removes float error
		// so that power is the exact push magnitude, and a negative power reverses the direction.
		float distance = Mth.sqrt(x * x + y * y + z * z);
		x *= power / distance;
		y *= power / distance;
		z *= power / distance;
		player.push(x, y, z);
		// Recording the impulse position and flagging fall damage as ignored lets the player land
		// from this push without fall damage.
		player.currentImpulseImpactPos = player.position();
		player.setIgnoreFallDamageFromCurrentImpulse(true);
	}
	
	/**
	 * Starts a lunge on whichever side calls it. The LYCAN_LUNGE attachment marks the player as
	 * mid-lunge until lungeLand or lungeHit removes it, and the client forwards a start packet so
	 * the server sets it too.
	 */
	public static void lunge(Player player)
	{
		player.setData(DreadfulAttachments.LYCAN_LUNGE, Unit.INSTANCE);
		
		if (player.level().isClientSide())
		{
			new LycanLungePacket(true).sendToServer();
		}
		
		player.level().playSound(
				player,
				player.getX(), player.getY(), player.getZ(),
				DreadfulSounds.LYCANTHROPY_LUNGE.get(),
				SoundSource.PLAYERS,
				1.0F, 1.0F
		);
		
		push(player, player.getYRot(), player.getXRot(), 1.0f);
	}
	
	public static void lungeLand(Player player)
	{
		// A lunge that hits nothing still puts the lunge on cooldown and clears the mid-lunge
		// state, and the client mirrors both to the server.
		PlayerCooldowns.add(player, LUNGE_COOLDOWN_KEY, 10);
		player.removeData(DreadfulAttachments.LYCAN_LUNGE);
		
		if (player.level().isClientSide())
		{
			new LycanLungePacket(false).sendToServer();
		}
	}
	
	public static void lungeHit(Player player, LivingEntity target)
	{
		PlayerCooldowns.add(player, LUNGE_COOLDOWN_KEY, 10L);
		player.removeData(DreadfulAttachments.LYCAN_LUNGE);
		
		// The client only reports the target id; damage and kills are decided on the server.
		if (player.level().isClientSide())
		{
			new LycanLungeHitPacket(target.getId()).sendToServer();
		}
		else
		{
			// Targets below 10% of max health are executed outright: with 20 max health, anything
			// under 2 dies. Any other target takes a 10-damage bite.
			if (!target.isInvulnerable() && target.getHealth() < target.getMaxHealth() * 0.1f)
			{
				target.setHealth(0.0f);
				target.die(DreadfulDamageTypes.lycanClaws(player));
			}
			else
			{
				target.hurt(DreadfulDamageTypes.lycanClaws(player), 10.0f);
			}
			// A kill restores 10 food with a saturation modifier of 10 and removes the cooldown
			// just added, so the next lunge is available immediately.
			if (target.isDeadOrDying())
			{
				player.getFoodData().eat(10, 10.0f);
				PlayerCooldowns.remove(player, LUNGE_COOLDOWN_KEY);
			}
		}
		
		player.level().playSound(
				player,
				player.getX(), player.getY(), player.getZ(),
				DreadfulSounds.LYCANTHROPY_BITE.get(),
				SoundSource.PLAYERS,
				1.0F, 1.0F
		);
		
		if (player.level() instanceof ServerLevel level)
		{
			playSlashParticle(level, player, target, -0.3f);
			playSlashParticle(level, player, target, 0.3f);
		}
		
		// Velocity is zeroed first so the recoil does not mix with lunge momentum. With pitch 50
		// and power -0.5, y becomes -sin(50°) × -0.5 ≈ +0.38, so the player bounces up and
		// backward, away from the target.
		player.setDeltaMovement(Vec3.ZERO);
		
		push(player, player.getYRot(), 50f, -0.5f);
	}
	
	@Override
	public Color getPrimaryColor()
	{
		return Color.WHITE;
	}
	
	@Override
	public Color getSecondaryColor()
	{
		return null;
	}
	
	@Override
	public Color getParticlesPrimaryColor()
	{
		return Color.CYAN;
	}
	
	@Override
	public Color getParticlesSecondaryColor()
	{
		return Color.BLACK;
	}
}
