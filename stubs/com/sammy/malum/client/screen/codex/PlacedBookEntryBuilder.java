// Stand-in for Malum's PlacedBookEntryBuilder: one entry placed on a codex screen, with its widget, title style and
// pages.
package com.sammy.malum.client.screen.codex;

import com.sammy.malum.client.screen.codex.objects.progression.ProgressionEntryObject;
import com.sammy.malum.client.screen.codex.pages.BookPage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import net.minecraft.network.chat.Style;

public class PlacedBookEntryBuilder
{
	public final String id;
	public final int x, y;
	public final ProgressionEntryObject widget = new ProgressionEntryObject();
	public final List<BookPage> pages = new ArrayList<>();
	public UnaryOperator<Style> titleStyle = UnaryOperator.identity();

	public PlacedBookEntryBuilder(String id, int x, int y)
	{
		this.id = id;
		this.x = x;
		this.y = y;
	}

	public void configureWidget(Consumer<ProgressionEntryObject> configure)
	{
		configure.accept(this.widget);
	}

	public void withTitleStyle(UnaryOperator<Style> titleStyle)
	{
		this.titleStyle = titleStyle;
	}

	public void addPage(BookPage page)
	{
		this.pages.add(page);
	}
}
