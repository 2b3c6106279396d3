// Stand-in for Malum's ProgressionEntryObject: the widget of a codex entry.
package com.sammy.malum.client.screen.codex.objects.progression;

import com.sammy.malum.client.screen.codex.WidgetDesignType;

import net.minecraft.world.item.ItemStack;

public class ProgressionEntryObject
{
	public boolean origin;
	public ItemStack icon = ItemStack.EMPTY;
	public WidgetDesignType design = WidgetDesignType.DEFAULT;
	public WidgetDesignType.FrameType frame;
	public WidgetDesignType.FillingType filling;

	public void setOrigin()
	{
		this.origin = true;
	}

	public void setIcon(ItemStack icon)
	{
		this.icon = icon;
	}

	public void setDesign(WidgetDesignType design, WidgetDesignType.FrameType frame, WidgetDesignType.FillingType filling)
	{
		this.design = design;
		this.frame = frame;
		this.filling = filling;
	}
}
