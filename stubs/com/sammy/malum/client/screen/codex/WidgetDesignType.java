// Stand-in for Malum's WidgetDesignType: the looks of a codex entry widget.
package com.sammy.malum.client.screen.codex;

public enum WidgetDesignType
{
	GRAND, GILDED, SMALL, DEFAULT;

	public enum FrameType
	{
		WITHERED, RUNEWOOD
	}

	public enum FillingType
	{
		DARK, PAPER
	}
}
