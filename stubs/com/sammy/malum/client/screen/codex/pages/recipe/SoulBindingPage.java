// Stand-in for Malum's SoulBindingPage: the page showing the soul binding that gives a geas.
package com.sammy.malum.client.screen.codex.pages.recipe;

import com.sammy.malum.client.screen.codex.pages.BookPage;
import com.sammy.malum.core.systems.geas.GeasEffectType;

import net.minecraft.core.Holder;

public class SoulBindingPage extends BookPage
{
	public final Holder<GeasEffectType> geas;

	private SoulBindingPage(Holder<GeasEffectType> geas)
	{
		this.geas = geas;
	}

	public static SoulBindingPage fromGeas(Holder<GeasEffectType> geas)
	{
		return new SoulBindingPage(geas);
	}
}
