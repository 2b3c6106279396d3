// Stand-in for Malum's SpiritLike: anything that names a spirit, such as a spirit holder.
package com.sammy.malum.core.systems.spirit.type;

public interface SpiritLike
{
}
