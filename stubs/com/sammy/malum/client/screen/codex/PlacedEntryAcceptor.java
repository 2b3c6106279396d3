// Stand-in for Malum's PlacedEntryAcceptor: a codex screen that entries are placed on.
package com.sammy.malum.client.screen.codex;

import java.util.function.Consumer;

public interface PlacedEntryAcceptor
{
	void addEntry(String id, int x, int y, Consumer<PlacedBookEntryBuilder> builder);
}
