// Replacement for the helper library's RegisteredObjectHolder: names a registered object and runs its registration listener.
package net.zensator.tesseract.neoforge.registry;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public abstract class RegisteredObjectHolder<T> implements Supplier<T>
{
	public record Identifier(String id, ResourceLocation location, String modId, String englishName)
	{
	}

	private final Identifier identifier;
	protected Consumer<? super T> registrationListener = value -> {};

	protected RegisteredObjectHolder(ResourceLocation id, String englishName)
	{
		this.identifier = new Identifier(id.getPath(), id, id.getNamespace(), englishName);
	}

	public Identifier identifier()
	{
		return this.identifier;
	}

	public void triggerRegistrationListener()
	{
		this.registrationListener.accept(get());
	}
}
