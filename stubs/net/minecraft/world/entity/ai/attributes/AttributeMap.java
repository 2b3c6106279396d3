// Stand-in for Minecraft's AttributeMap: the attribute instances of one entity.
package net.minecraft.world.entity.ai.attributes;

import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeMap
{
	private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

	/**
	 * Instances are put in directly, with no AttributeSupplier behind them as in Minecraft; adding
	 * an attribute again replaces its instance and drops its modifiers.
	 */
	public void add(Holder<Attribute> attribute, double baseValue)
	{
		this.instances.put(attribute.value(), new AttributeInstance(attribute, baseValue));
	}

	public boolean hasAttribute(Holder<Attribute> attribute)
	{
		return this.instances.containsKey(attribute.value());
	}

	public AttributeInstance getInstance(Holder<Attribute> attribute)
	{
		return this.instances.get(attribute.value());
	}

	public List<AttributeInstance> getSyncableAttributes()
	{
		return this.instances.values().stream().filter(instance -> instance.getAttribute().value().isClientSyncable()).toList();
	}

	public double getValue(Holder<Attribute> attribute)
	{
		AttributeInstance instance = getInstance(attribute);
		if (instance == null)
		{
			throw new IllegalArgumentException("Can't find attribute " + attribute);
		}
		return instance.getValue();
	}

	public double getBaseValue(Holder<Attribute> attribute)
	{
		return getInstance(attribute).getBaseValue();
	}

	public void addTransientAttributeModifiers(Multimap<Holder<Attribute>, AttributeModifier> modifiers)
	{
		modifiers.forEach((attribute, modifier) ->
		{
			AttributeInstance instance = getInstance(attribute);
			if (instance != null)
			{
				instance.removeModifier(modifier.id());
				instance.addTransientModifier(modifier);
			}
		});
	}

	public void removeAttributeModifiers(Multimap<Holder<Attribute>, AttributeModifier> modifiers)
	{
		modifiers.forEach((attribute, modifier) ->
		{
			AttributeInstance instance = getInstance(attribute);
			if (instance != null)
			{
				instance.removeModifier(modifier.id());
			}
		});
	}
}
