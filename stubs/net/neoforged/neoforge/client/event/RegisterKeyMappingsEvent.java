// Stand-in for NeoForge's RegisterKeyMappingsEvent: mods add their key mappings to the game's list.
package net.neoforged.neoforge.client.event;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent
{
	private final List<KeyMapping> keyMappings;

	public RegisterKeyMappingsEvent(List<KeyMapping> keyMappings)
	{
		this.keyMappings = keyMappings;
	}

	public void register(KeyMapping keyMapping)
	{
		this.keyMappings.add(keyMapping);
	}
}
