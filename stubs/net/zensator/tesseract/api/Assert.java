// Replacement for the helper library's Assert: fails with a message when a value is missing.
package net.zensator.tesseract.api;

public final class Assert
{
	public static void notNull(Object value, String message)
	{
		if (value == null)
		{
			throw new IllegalStateException(message);
		}
	}
}
