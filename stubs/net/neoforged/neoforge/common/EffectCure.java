// Stand-in for NeoForge's EffectCure: a named way to cure effects, such as milk.
package net.neoforged.neoforge.common;

public record EffectCure(String name)
{
}
