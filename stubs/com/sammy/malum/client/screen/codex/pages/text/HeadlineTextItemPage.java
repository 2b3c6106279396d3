// Stand-in for Malum's HeadlineTextItemPage: a headline page that shows an item.
package com.sammy.malum.client.screen.codex.pages.text;

import net.minecraft.world.item.ItemStack;

public class HeadlineTextItemPage extends HeadlineTextPage
{
	public final ItemStack item;

	public HeadlineTextItemPage(String headline, String text, ItemStack item)
	{
		super(headline, text);
		this.item = item;
	}
}
