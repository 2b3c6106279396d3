// Stand-in for Malum's GeasInfoPage: the page describing a geas.
package com.sammy.malum.client.screen.codex.pages.text;

import com.sammy.malum.client.screen.codex.pages.BookPage;
import com.sammy.malum.core.systems.geas.GeasEffectType;

import net.minecraft.core.Holder;

public class GeasInfoPage extends BookPage
{
	public final Holder<GeasEffectType> geas;

	public GeasInfoPage(Holder<GeasEffectType> geas)
	{
		this.geas = geas;
	}
}
