// Replacement for the helper library's ProxyEnvironment: the side a proxy implementation is for.
package net.zensator.tesseract.neoforge.proxy;

public enum ProxyEnvironment
{
	COMMON, CLIENT, SERVER
}
