// Stand-in for Malum's SpiritArcanaType: a spirit's name and colour.
package com.sammy.malum.core.systems.spirit.type;

import java.awt.Color;

public record SpiritArcanaType(String identifier, Color color)
{
}
