// Replacement for the helper library's WithStyle: names the style a text method's component gets.
package net.zensator.tesseract.neoforge.lang.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WithStyle
{
	String value();
}
