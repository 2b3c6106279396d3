/*
 * Describes one page slot of a codex entry. Each page-type method records translation strings in a
 * map and stores a supplier that later creates the Malum page objects. Each page-type call
 * replaces the supplier, so only the last one decides the pages, while its translation strings
 * stay in the map. `end()` requires that a supplier was set, registers this builder with its
 * parent entry and returns the parent for further chaining. The parent later calls
 * `includeDatagen` and `build` on every included page.
 */
package net.zensator.dreadful_curses.codex;

import com.google.common.collect.Maps;
import com.sammy.malum.client.screen.codex.pages.BookPage;
import com.sammy.malum.client.screen.codex.pages.recipe.SoulBindingPage;
import com.sammy.malum.client.screen.codex.pages.recipe.SpiritInfusionPage;
import com.sammy.malum.client.screen.codex.pages.text.GeasInfoPage;
import com.sammy.malum.client.screen.codex.pages.text.HeadlineTextItemPage;
import com.sammy.malum.client.screen.codex.pages.text.HeadlineTextPage;
import com.sammy.malum.client.screen.codex.pages.text.TextPage;
import com.sammy.malum.core.systems.geas.GeasEffectType;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.zensator.dreadful_curses.datagen.client.provider.LanguageDatagenProvider;
import net.zensator.tesseract.api.Assert;

public final class CodexPageBuilder
{
	private final CodexEntryBuilder       parent;
	/**
	 * Holds the 1-based position given by the parent, used as the suffix of text keys.
	 */
	private final int                     index;
	private final Map<String, String>     datagenEntries = Maps.newHashMap();
	/**
	 * Null until a page-type method runs. The supplier delays creating page objects, and calling
	 * any item supplier, until `build`.
	 */
	private       Supplier<List<BookPage>> pages;
	
	public CodexPageBuilder(CodexEntryBuilder parent, int index)
	{
		this.parent = parent;
		this.index = index;
	}
	
	private String identifier()
	{
		return parent.id();
	}
	
	private void headlineDatagen(String headline, String text)
	{
		// The key carries no page index, so every headline page of one entry writes the same key,
		// for example `malum.gui.book.entry.page.headline.dreadful_curses.example`.
		this.datagenEntries.put("malum.gui.book.entry.page.headline." + this.identifier(), headline);
	}
	
	@SuppressWarnings("SameParameterValue")
	private void textDatagen(String text)
	{
		// For page 2 of the entry `dreadful_curses.example`, this gives
		// `malum.gui.book.entry.page.text.dreadful_curses.example.2`.
		this.datagenEntries.put("malum.gui.book.entry.page.text." + this.identifier() + "." + this.index, text);
	}
	
	public CodexPageBuilder headlineRaw(String headline, ItemStack item, String text)
	{
		// Records no translation strings: the given headline and text go straight to the page.
		this.pages = () -> List.of(new HeadlineTextItemPage(headline, text, item));
		return this;
	}
	
	public CodexPageBuilder headline(String headline, Supplier<ItemStack> item, String text)
	{
		this.headlineDatagen(headline, text);
		this.textDatagen(text);
		// The page receives translation key suffixes rather than text. `item.get()` runs only when
		// `build` evaluates the supplier.
		this.pages = () -> List.of(new HeadlineTextItemPage(this.identifier(), this.identifier() + "." + this.index, item.get()));
		return this;
	}
	
	public CodexPageBuilder headline(String headline, ItemStack item, String text)
	{
		// The cast selects the `Supplier` overload instead of calling this `ItemStack` overload
		// again.
		return this.headline(headline, (Supplier<ItemStack>) () -> item, text);
	}
	
	public CodexPageBuilder headline(String headline, ItemLike item, String text)
	{
		return this.headline(headline, item.asItem().getDefaultInstance(), text);
	}
	
	public CodexPageBuilder headline(String headline, String text)
	{
		this.headlineDatagen(headline, text);
		this.textDatagen(text);
		this.pages = () -> List.of(new HeadlineTextPage(this.identifier(), this.identifier() + "." + this.index));
		return this;
	}
	
	public CodexPageBuilder text(String text)
	{
		this.textDatagen(text);
		this.pages = () -> List.of(new TextPage(this.identifier() + "." + this.index));
		return this;
	}
	
	public CodexPageBuilder geas(Holder<GeasEffectType> geas, String positives, String negatives)
	{
		// The geas supplies its own pros and cons translation keys. The given strings become their
		// values.
		this.datagenEntries.put(geas.value().getDetailedPros(), positives);
		this.datagenEntries.put(geas.value().getDetailedCons(), negatives);
		
		// Yields two pages, the soul binding recipe and then the geas info page, which the parent
		// flattens in this order.
		this.pages = () -> List.of(
				SoulBindingPage.fromGeas(geas),
				new GeasInfoPage(geas)
		);
		return this;
	}
	
	public CodexPageBuilder recipeSpiritInfusion(ItemLike item)
	{
		// No translation strings are recorded, because the page is looked up from the item's
		// infusion recipe by its output.
		this.pages = () -> List.of(SpiritInfusionPage.fromOutput(item.asItem()));
		return this;
	}
	
	public CodexEntryBuilder end()
	{
		// Throws when no page-type method was called; the page is only included if this check
		// passes.
		Assert.notNull(this.pages, "Page has not been configured");
		this.parent.includePage(this);
		return this.parent;
	}
	
	public void includeDatagen()
	{
		// The keys are emitted in `HashMap` iteration order.
		this.datagenEntries.forEach(LanguageDatagenProvider::include);
	}
	
	List<BookPage> build()
	{
		// Calls the supplier on every build, so each call creates new page objects.
		return this.pages.get();
	}
}
