// Stand-in for Malum's TextPage: a page of text, by translation key suffix.
package com.sammy.malum.client.screen.codex.pages.text;

import com.sammy.malum.client.screen.codex.pages.BookPage;

public class TextPage extends BookPage
{
	public final String text;

	public TextPage(String text)
	{
		this.text = text;
	}
}
