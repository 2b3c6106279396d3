// Stand-in for Minecraft's KeyMapping: a named key with a queue of presses, and the key it is bound to.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

public class KeyMapping
{
	private static final Map<String, KeyMapping> ALL = new HashMap<>();
	private final String name;
	private final int keyCode;
	private int clickCount;

	public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category)
	{
		this.name = name;
		this.keyCode = keyCode;
		ALL.put(name, this);
	}

	// What a keybind text shows: the name of the key the mapping is bound to, or the mapping's own name if none has it.
	public static Supplier<Component> createNameSupplier(String name)
	{
		KeyMapping mapping = ALL.get(name);
		return () -> mapping == null ? Component.translatable(name) : mapping.getTranslatedKeyMessage();
	}

	public Component getTranslatedKeyMessage()
	{
		return this.keyCode == InputConstants.UNKNOWN.getValue() ? Component.translatable("key.keyboard.unknown") : Component.literal(String.valueOf((char) this.keyCode));
	}

	public String getName()
	{
		return this.name;
	}

	public void click()
	{
		this.clickCount++;
	}

	public boolean consumeClick()
	{
		if (this.clickCount == 0)
		{
			return false;
		}
		this.clickCount--;
		return true;
	}
}
