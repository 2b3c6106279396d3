// Replacement for the helper library's ParsedDecimal: a number argument written with this many decimals.
package net.zensator.tesseract.neoforge.lang.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ParsedDecimal
{
	int value();
}
