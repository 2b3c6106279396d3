// Stand-in for Malum's BookPage: a codex page, which remembers whether it was made void themed.
package com.sammy.malum.client.screen.codex.pages;

public abstract class BookPage
{
	public static boolean isVoidThemed;

	public final boolean voidThemed = isVoidThemed;
}
