// Stand-in for Malum's GeasEffectType: a registered kind of geas, with its effect factory, spirits, keys and item stacks.
package com.sammy.malum.core.systems.geas;

import com.sammy.malum.common.data.component.GeasDataComponent;
import com.sammy.malum.core.systems.registry.SpiritHolder;
import com.sammy.malum.core.systems.spirit.type.SpiritArcanaType;
import com.sammy.malum.registry.common.item.MalumItems;
import com.sammy.malum.registry.common.magic.MalumGeasEffectTypes;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;

public class GeasEffectType
{
	private final Supplier<GeasEffect> factory;
	public final List<SpiritHolder<SpiritArcanaType>> spirits;
	private GeasEffect defaultInstance;

	public GeasEffectType(Supplier<GeasEffect> factory, List<SpiritHolder<SpiritArcanaType>> spirits)
	{
		this.factory = factory;
		this.spirits = spirits;
	}

	// A fresh instance for one holder; geas constructors look their type up, so only after registration.
	public GeasEffect createInstance()
	{
		return this.factory.get();
	}

	public GeasEffect getDefaultInstance()
	{
		if (this.defaultInstance == null)
		{
			this.defaultInstance = createInstance();
		}
		return this.defaultInstance;
	}

	public ResourceLocation getRegistryName()
	{
		return MalumGeasEffectTypes.GEAS_TYPES_REGISTRY.getKey(this);
	}

	public String getLangKey()
	{
		return getRegistryName().getNamespace() + ".gui.geas." + getRegistryName().getPath();
	}

	public String getDetailedPros()
	{
		return getLangKey() + ".detailed.pros";
	}

	public String getDetailedCons()
	{
		return getLangKey() + ".detailed.cons";
	}

	public boolean is(TagKey<GeasEffectType> tag)
	{
		return MalumGeasEffectTypes.GEAS_TYPES_REGISTRY.wrapAsHolder(this).is(tag);
	}

	public ItemStack createDefaultStack()
	{
		ItemStack stack = new ItemStack(MalumItems.GEAS.get());
		stack.set(GeasDataComponent.TYPE, new GeasDataComponent(this));
		return stack;
	}

	public ItemStack getDummyCreativeStack()
	{
		return createDefaultStack();
	}
}
