/*
 * Shared base for both vampire curses. It adds the subclass's life steal and life feed scales as
 * flat attribute modifiers. On every server tick, update may set the holder on fire in sunlight,
 * and a Rune of Fiery Embrace curio puts the fire out after applying its rune effect. Only
 * VAMPIRE_FOODS can satiate, and removing the geas clears the EYES_OF_THE_NIGHT attachment.
 * Subclasses supply the two scales and decide when sunlight burns.
 */
package net.zensator.dreadful_curses.geas.vampirism;

import com.google.common.collect.Multimap;
import com.sammy.malum.core.handlers.GeasEffectHandler;
import com.sammy.malum.core.systems.geas.GeasEffectType;
import com.sammy.malum.core.systems.rite.effect.SpiritRitePotionEffect;
import com.sammy.malum.registry.common.item.MalumItems;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.zensator.dreadful_curses.DreadfulAttachments;
import net.zensator.dreadful_curses.DreadfulAttributes;
import net.zensator.dreadful_curses.DreadfulGeasa;
import net.zensator.dreadful_curses.DreadfulTags;
import net.zensator.dreadful_curses.geas.CustomColoredGeas;
import net.zensator.dreadful_curses.geas.DarkVisionGeas;
import net.zensator.dreadful_curses.geas.ExtendedGeasEffect;
import net.zensator.dreadful_curses.geas.HungeringDesireGeas;
import net.zensator.dreadful_curses.mixin.malum.accessor.TotemicRuneCurioItemAccessor;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public abstract class VampirismGeas
	extends ExtendedGeasEffect
	implements DarkVisionGeas, HungeringDesireGeas, CustomColoredGeas
{
	/**
	 * Null-safe check for either vampire curse.
	 */
	public static boolean isVampire(LivingEntity entity)
	{
		return entity != null && (
			GeasEffectHandler.hasGeasEffect(entity, DreadfulGeasa.SANGUINE_CURSE) ||
				GeasEffectHandler.hasGeasEffect(entity, DreadfulGeasa.UMBRAL_CURSE)
		);
	}
	
	public VampirismGeas(GeasEffectType type)
	{
		super(type);
	}
	
	@Override
	public Multimap<Holder<Attribute>, AttributeModifier> createAttributeModifiers(LivingEntity entity, Multimap<Holder<Attribute>, AttributeModifier> modifiers)
	{
		addAttributeModifier(modifiers, DreadfulAttributes.LIFE_STEAL, this.getLifeStealScale(), AttributeModifier.Operation.ADD_VALUE);
		addAttributeModifier(modifiers, DreadfulAttributes.LIFE_FEED, this.getLifeFeedScale(), AttributeModifier.Operation.ADD_VALUE);
		return modifiers;
	}
	
	/**
	 * Only in daytime. The light must exceed 0.5 and pass a random roll: with light 1.0 the bound
	 * is (1.0 - 0.4) * 2 = 1.2, so a float in [0, 30) falls below it about 4% of the time. Being
	 * wet, in powder snow or without sky view also prevents burning.
	 */
	private boolean isInSun(LivingEntity entity)
	{
		Level level = entity.level();
		if (level.isDay())
		{
			float lightLevel = entity.getLightLevelDependentMagicValue();
			BlockPos pos = entity.blockPosition();
			boolean isWet = entity.isInWaterRainOrBubble() || entity.isInPowderSnow || entity.wasInPowderSnow;
			return
				lightLevel > 0.5F && entity.getRandom().nextFloat() * 30.0F < (lightLevel - 0.4D) * 2.0D && !isWet && level.canSeeSky(pos);
		}
		return false;
	}
	
	@SuppressWarnings({"deprecation", "UnstableApiUsage"})
	private void burn(LivingEntity entity)
	{
		if (this.burnsInSunlight(entity) && this.isInSun(entity))
		{
			entity.igniteForSeconds(8F);
			Optional<ICuriosItemHandler> curios = CuriosApi.getCuriosInventory(entity);
			if (curios.isPresent())
			{
				ICuriosItemHandler curiosInventory = curios.get();
				Optional<SlotResult> totemCurioFound = curiosInventory.findFirstCurio(MalumItems.RUNE_OF_FIERY_EMBRACE.get());
				if (totemCurioFound.isPresent())
				{
					// The rune's effect is applied before the fire is put out. Without the rune
					// the 8-second ignition stands.
					TotemicRuneCurioItemAccessor item = (TotemicRuneCurioItemAccessor) totemCurioFound.get().stack().getItem();
					((SpiritRitePotionEffect) item.getEffect().value()).applyRuneEffect((ServerLevel) entity.level(), entity);
					entity.extinguishFire();
				}
			}
		}
	}
	
	@Override
	public void update(EntityTickEvent.Pre event, LivingEntity entity)
	{
		if (entity.level().isClientSide())
		{
			return;
		}
		
		this.burn(entity);
	}
	
	@Override
	public boolean canFoodSatiate(LivingEntity entity, ItemStack item)
	{
		return item.is(DreadfulTags.Items.VAMPIRE_FOODS);
	}
	
	/**
	 * Drops the EYES_OF_THE_NIGHT attachment when either curse is removed.
	 */
	@Override
	public void afterRemove(LivingEntity entity)
	{
		entity.removeData(DreadfulAttachments.EYES_OF_THE_NIGHT);
	}
	
	/**
	 * Flat LIFE_STEAL amount added by createAttributeModifiers.
	 */
	protected abstract float getLifeStealScale();
	
	protected abstract float getLifeFeedScale();
	
	/**
	 * Checked before the sun roll on every tick; returning false skips burning completely.
	 */
	protected abstract boolean burnsInSunlight(LivingEntity entity);
}
