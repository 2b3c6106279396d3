// Stand-in for Malum's MalumSpiritTypes: the spirits, each with a colour of its own.
package com.sammy.malum.registry.common.magic;

import com.sammy.malum.core.systems.registry.SpiritHolder;
import com.sammy.malum.core.systems.spirit.type.SpiritArcanaType;

import java.awt.Color;

public interface MalumSpiritTypes
{
	SpiritHolder<SpiritArcanaType> SACRED_SPIRIT = spirit("sacred", 0xF0607E);
	SpiritHolder<SpiritArcanaType> WICKED_SPIRIT = spirit("wicked", 0x9A3CD8);
	SpiritHolder<SpiritArcanaType> ARCANE_SPIRIT = spirit("arcane", 0xE77CF0);
	SpiritHolder<SpiritArcanaType> ELDRITCH_SPIRIT = spirit("eldritch", 0x5A2E9E);
	SpiritHolder<SpiritArcanaType> AERIAL_SPIRIT = spirit("aerial", 0xC0F0D8);
	SpiritHolder<SpiritArcanaType> AQUEOUS_SPIRIT = spirit("aqueous", 0x3D84E0);
	SpiritHolder<SpiritArcanaType> EARTHEN_SPIRIT = spirit("earthen", 0x6BC04A);
	SpiritHolder<SpiritArcanaType> INFERNAL_SPIRIT = spirit("infernal", 0xF0902C);
	SpiritHolder<SpiritArcanaType> UMBRAL_SPIRIT = spirit("umbral", 0x302038);

	private static SpiritHolder<SpiritArcanaType> spirit(String identifier, int color)
	{
		return new SpiritHolder<>(new SpiritArcanaType(identifier, new Color(color)));
	}
}
