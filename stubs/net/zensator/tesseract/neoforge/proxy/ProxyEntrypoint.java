// Replacement for the helper library's ProxyEntrypoint: marks a proxy implementation and its side, found by the loader's annotation scan.
package net.zensator.tesseract.neoforge.proxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ProxyEntrypoint
{
	ProxyEnvironment environment() default ProxyEnvironment.COMMON;
}
