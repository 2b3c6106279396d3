// Replacement for the helper library's Parsed: names the parser that turns a text argument into a component.
package net.zensator.tesseract.neoforge.lang.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Parsed
{
	String value();
}
