// Stand-in for Malum's HeadlineTextPage: a page of text under a headline.
package com.sammy.malum.client.screen.codex.pages.text;

public class HeadlineTextPage extends TextPage
{
	public final String headline;

	public HeadlineTextPage(String headline, String text)
	{
		super(text);
		this.headline = headline;
	}
}
