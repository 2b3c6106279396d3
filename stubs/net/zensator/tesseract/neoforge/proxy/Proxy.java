// Replacement for the helper library's Proxy: marks a class whose instance Proxies picks per side.
package net.zensator.tesseract.neoforge.proxy;

public interface Proxy
{
}
