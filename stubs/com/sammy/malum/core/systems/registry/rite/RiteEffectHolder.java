// Stand-in for Malum's RiteEffectHolder: holds one rite effect.
package com.sammy.malum.core.systems.registry.rite;

public record RiteEffectHolder<T>(T value)
{
}
