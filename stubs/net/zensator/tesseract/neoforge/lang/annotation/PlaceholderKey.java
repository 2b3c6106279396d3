// Replacement for the helper library's PlaceholderKey: a default method that fills <name> in the texts of its interface.
package net.zensator.tesseract.neoforge.lang.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PlaceholderKey
{
	String value();
}
