// Stand-in for Malum's GeasEffect: one holder's instance of a geas, the hooks Malum calls on it, and the attribute
// modifiers it keeps applied to its holder.
package com.sammy.malum.core.systems.geas;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class GeasEffect
{
	public final GeasEffectType type;
	private Multimap<Holder<Attribute>, AttributeModifier> applied = LinkedHashMultimap.create();
	private boolean dirty = true;

	public GeasEffect(GeasEffectType type)
	{
		this.type = type;
	}

	public Multimap<Holder<Attribute>, AttributeModifier> createAttributeModifiers(LivingEntity holder)
	{
		return createAttributeModifiers(holder, LinkedHashMultimap.create());
	}

	public Multimap<Holder<Attribute>, AttributeModifier> createAttributeModifiers(LivingEntity holder, Multimap<Holder<Attribute>, AttributeModifier> modifiers)
	{
		return modifiers;
	}

	// The id names the geas and the attribute, so applying again replaces the modifier and removing finds it.
	protected void addAttributeModifier(Multimap<Holder<Attribute>, AttributeModifier> modifiers, Holder<Attribute> attribute, double amount, AttributeModifier.Operation operation)
	{
		ResourceLocation id = attribute.getKey().location();
		modifiers.put(attribute, new AttributeModifier(this.type.getRegistryName().withSuffix("/" + id.getNamespace() + "/" + id.getPath()), amount, operation));
	}

	public void addTooltipComponent(Map.Entry<Holder<Attribute>, AttributeModifier> entry, Consumer<Component> lines, TooltipFlag flag)
	{
		lines.accept(entry.getKey().value().toComponent(entry.getValue(), flag));
	}

	public void addTooltipComponents(LivingEntity holder, Consumer<Component> lines, TooltipFlag flag)
	{
		for (Map.Entry<Holder<Attribute>, AttributeModifier> entry : createAttributeModifiers(holder).entries())
		{
			addTooltipComponent(entry, lines, flag);
		}
	}

	public void update(EntityTickEvent.Pre event, LivingEntity holder)
	{
	}

	public void outgoingDamageEvent(LivingIncomingDamageEvent event, LivingEntity attacker, LivingEntity target, ItemStack geasItem)
	{
	}

	public void finalizedOutgoingDamageEvent(LivingDamageEvent.Post event, LivingEntity holder, LivingEntity victim, ItemStack geasItem)
	{
	}

	public void outgoingDeathEvent(LivingDeathEvent event, LivingEntity holder, LivingEntity victim, ItemStack geasItem)
	{
	}

	public void setDirty()
	{
		this.dirty = true;
	}

	public void updateAttributes(LivingEntity holder)
	{
		if (this.dirty)
		{
			this.dirty = false;
			applyAttributeModifiers(holder);
		}
	}

	// Swaps the modifiers applied before for freshly built ones.
	protected void applyAttributeModifiers(LivingEntity holder)
	{
		removeAttributeModifiers(holder);
		this.applied = createAttributeModifiers(holder);
		holder.getAttributes().addTransientAttributeModifiers(this.applied);
	}

	public void removeAttributeModifiers(LivingEntity holder)
	{
		holder.getAttributes().removeAttributeModifiers(this.applied);
	}
}
