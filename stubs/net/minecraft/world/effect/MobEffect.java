// Stand-in for Minecraft's MobEffect: a category, a colour, attribute modifiers by amplifier and the tick hooks.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.IntToDoubleFunction;

import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.neoforged.neoforge.common.EffectCure;

public class MobEffect
{
	private final MobEffectCategory category;
	private final int color;
	private final Map<Holder<Attribute>, Template> attributeModifiers = new LinkedHashMap<>();

	protected MobEffect(MobEffectCategory category, int color)
	{
		this.category = category;
		this.color = color;
	}

	public MobEffect addAttributeModifier(Holder<Attribute> attribute, ResourceLocation id, double amount, AttributeModifier.Operation operation)
	{
		return addAttributeModifier(attribute, id, operation, amplifier -> amount * (amplifier + 1));
	}

	public MobEffect addAttributeModifier(Holder<Attribute> attribute, ResourceLocation id, AttributeModifier.Operation operation, IntToDoubleFunction curve)
	{
		this.attributeModifiers.put(attribute, new Template(id, operation, curve));
		return this;
	}

	public void addAttributeModifiers(AttributeMap attributes, int amplifier)
	{
		this.attributeModifiers.forEach((attribute, template) ->
		{
			AttributeInstance instance = attributes.getInstance(attribute);
			if (instance != null)
			{
				instance.removeModifier(template.id());
				instance.addPermanentModifier(new AttributeModifier(template.id(), template.curve().applyAsDouble(amplifier), template.operation()));
			}
		});
	}

	public void removeAttributeModifiers(AttributeMap attributes)
	{
		this.attributeModifiers.forEach((attribute, template) ->
		{
			AttributeInstance instance = attributes.getInstance(attribute);
			if (instance != null)
			{
				instance.removeModifier(template.id());
			}
		});
	}

	public boolean applyEffectTick(LivingEntity entity, int amplifier)
	{
		return true;
	}

	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier)
	{
		return false;
	}

	public void onEffectStarted(LivingEntity entity, int amplifier)
	{
	}

	public void onEffectAdded(LivingEntity entity, int amplifier)
	{
	}

	/**
	 * Adds no cures in this stub, unlike NeoForge, whose default adds the standard cures such as
	 * milk.
	 */
	public void fillEffectCures(Set<EffectCure> cures, MobEffectInstance effectInstance)
	{
	}

	public MobEffectCategory getCategory()
	{
		return this.category;
	}

	public boolean isBeneficial()
	{
		return this.category == MobEffectCategory.BENEFICIAL;
	}

	public int getColor()
	{
		return this.color;
	}

	public String getDescriptionId()
	{
		return Util.makeDescriptionId("effect", BuiltInRegistries.MOB_EFFECT.getKey(this));
	}

	private record Template(ResourceLocation id, AttributeModifier.Operation operation, IntToDoubleFunction curve)
	{
	}
}
