// Stand-in for Malum's SpiritHolder: names one spirit type.
package com.sammy.malum.core.systems.registry;

import com.sammy.malum.core.systems.spirit.type.SpiritArcanaType;
import com.sammy.malum.core.systems.spirit.type.SpiritLike;

public record SpiritHolder<T extends SpiritArcanaType>(T type) implements SpiritLike
{
}
