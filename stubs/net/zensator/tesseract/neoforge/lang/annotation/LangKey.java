// Replacement for the helper library's LangKey: marks a text method with its key, English text and options.
package net.zensator.tesseract.neoforge.lang.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LangKey
{
	String value() default "";

	String text() default "";

	boolean includeFallback() default false;

	boolean datagen() default true;
}
