// Stand-in for NeoForge's AttachmentHolder: the data attachments of an object, created from defaults on first read.
package net.neoforged.neoforge.attachment;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

public abstract class AttachmentHolder
{
	private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

	public final boolean hasData(AttachmentType<?> type)
	{
		return this.attachments.get(type) != null;
	}

	public final boolean hasData(Supplier<? extends AttachmentType<?>> type)
	{
		return hasData(type.get());
	}

	@SuppressWarnings("unchecked")
	public final <T> T getData(AttachmentType<T> type)
	{
		// This stub accepts any type without a registry check, while NeoForge throws for an
		// attachment type that is not registered.
		T value = (T) this.attachments.get(type);
		if (value == null)
		{
			value = type.createDefault();
			if (value != null)
			{
				this.attachments.put(type, value);
			}
		}
		return value;
	}

	public final <T> T getData(Supplier<AttachmentType<T>> type)
	{
		return getData(type.get());
	}

	@SuppressWarnings("unchecked")
	public final <T> T setData(AttachmentType<T> type, T value)
	{
		// A null value removes the entry here, while NeoForge's setData rejects null.
		T old = (T) (value == null ? this.attachments.remove(type) : this.attachments.put(type, value));
		onAttachmentChanged(type, value);
		return old;
	}

	public final <T> T setData(Supplier<AttachmentType<T>> type, T value)
	{
		return setData(type.get(), value);
	}

	@SuppressWarnings("unchecked")
	public final <T> T removeData(AttachmentType<T> type)
	{
		T old = (T) this.attachments.remove(type);
		onAttachmentChanged(type, null);
		return old;
	}

	public final <T> T removeData(Supplier<AttachmentType<T>> type)
	{
		return removeData(type.get());
	}

	public final Set<AttachmentType<?>> getExistingDataTypes()
	{
		return Set.copyOf(this.attachments.keySet());
	}

	protected void onAttachmentChanged(AttachmentType<?> type, Object value)
	{
	}
}
