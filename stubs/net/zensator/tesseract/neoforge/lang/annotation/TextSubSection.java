// Replacement for the helper library's TextSubSection: a method giving a nested text interface, named in the keys unless skipPath.
package net.zensator.tesseract.neoforge.lang.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TextSubSection
{
	boolean skipPath() default false;
}
