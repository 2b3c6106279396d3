/*
 * Collects one codex entry's title, description, grid position, widget configuration and pages,
 * then both emits its translation strings and places it into a Malum book. The constructors queue
 * the icon and origin setup as the first configuration step. Later `configure` calls chain onto
 * that same consumer. `addPage` hands out a `CodexPageBuilder`, which appends itself to `pages`
 * through `includePage` when its `end()` runs. `includeDatagen` and `build` both walk that list,
 * so every page must be ended before either is called.
 */
package net.zensator.dreadful_curses.codex;

import com.google.common.collect.Lists;
import com.sammy.malum.client.screen.codex.PlacedBookEntryBuilder;
import com.sammy.malum.client.screen.codex.PlacedEntryAcceptor;
import com.sammy.malum.client.screen.codex.WidgetDesignType;
import com.sammy.malum.client.screen.codex.objects.progression.ProgressionEntryObject;
import com.sammy.malum.client.screen.codex.pages.BookPage;
import com.sammy.malum.core.systems.geas.GeasEffectType;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.zensator.dreadful_curses.datagen.client.provider.LanguageDatagenProvider;

public final class CodexEntryBuilder
{
	private final String                  id;
	/**
	 * Not final, because each `configure` call replaces it with a longer `andThen` chain. The
	 * constructor always stores the icon step first.
	 */
	private       Consumer<PlacedBookEntryBuilder> configuration;
	private final String                  title;
	private final String                  description;
	private final int                     x;
	private final int                     y;
	private final List<CodexPageBuilder>  pages = Lists.newArrayList();
	
	public CodexEntryBuilder(String id, ItemStack icon, String title, String description, int x, int y, boolean origin)
	{
		// Prefixed so that the translation keys become, for example,
		// `malum.gui.book.entry.dreadful_curses.example` for the id `example`.
		this.id = "dreadful_curses." + id;
		
		this.title = title;
		this.description = description;
		
		this.x = x;
		this.y = y;
		
		// `origin` and `icon` are captured here and only take effect when `build` runs the
		// configuration against the book's builder.
		this.configureWidget(widget ->
		{
			if (origin)
			{
				widget.setOrigin();
			}
			widget.setIcon(icon);
		});
	}
	
	public CodexEntryBuilder(String id, ItemLike icon, String title, String description, int x, int y, boolean origin)
	{
		this(id, icon.asItem().getDefaultInstance(), title, description, x, y, origin);
	}
	
	public CodexEntryBuilder(Holder<GeasEffectType> geas, String title, String description, int x, int y, boolean origin)
	{
		// The geas registry path becomes the entry id, and its default stack becomes the icon.
		this(geas.value().getRegistryName().getPath(), geas.value().createDefaultStack(), title, description, x, y, origin);
	}
	
	String id()
	{
		return this.id;
	}
	
	@SuppressWarnings("UnusedReturnValue")
	public CodexEntryBuilder configure(Consumer<PlacedBookEntryBuilder> configure)
	{
		// The first consumer is stored as is, and later ones are appended with `andThen`, so they
		// run in the order they were added.
		this.configuration = this.configuration == null ? configure : this.configuration.andThen(configure);
		return this;
	}
	
	@SuppressWarnings("UnusedReturnValue")
	public CodexEntryBuilder configureWidget(Consumer<ProgressionEntryObject> configure)
	{
		return this.configure(builder -> builder.configureWidget(configure));
	}
	
	@SuppressWarnings("UnusedReturnValue")
	public CodexEntryBuilder withTitleStyle(Style style)
	{
		// Like every configure step, the style is applied lazily, when `build` runs the chained
		// configuration.
		return this.configure(builder -> builder.withTitleStyle(style::applyTo));
	}
	
	@SuppressWarnings("UnusedReturnValue")
	public CodexEntryBuilder design(WidgetDesignType design, WidgetDesignType.FrameType frame, WidgetDesignType.FillingType filling)
	{
		return this.configureWidget(widget -> widget.setDesign(design, frame, filling));
	}
	
	public CodexPageBuilder addPage()
	{
		// The index is one more than the number of pages already included, so it is 1-based and
		// only advances after a page's `end()` adds it to `pages`.
		return new CodexPageBuilder(this, this.pages.size() + 1);
	}
	
	void includePage(CodexPageBuilder page)
	{
		this.pages.add(page);
	}
	
	public void includeDatagen()
	{
		// Writes the title and description under keys built from the prefixed id, then adds each
		// page's own strings.
		LanguageDatagenProvider.include("malum.gui.book.entry." + this.id, this.title);
		LanguageDatagenProvider.include("malum.gui.book.entry." + this.id + ".description", this.description);
		
		this.pages.forEach(CodexPageBuilder::includeDatagen);
	}
	
	public void build(PlacedEntryAcceptor book)
	{
		// All configuration runs before the pages are added, inside the consumer that the book
		// invokes for this entry.
		book.addEntry(this.id, this.x, this.y, builder ->
		{
			if (this.configuration != null)
			{
				this.configuration.accept(builder);
			}
			// The page suppliers are evaluated here, so the page objects are created only when the
			// book calls this consumer.
			this.buildPages().forEach(builder::addPage);
		});
	}
	
	private List<BookPage> buildPages()
	{
		return this.pages
				.stream()
				.flatMap(page -> page.build().stream())
				.toList();
	}
}
