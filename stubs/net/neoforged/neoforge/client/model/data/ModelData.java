// Stand-in for NeoForge's ModelData: extra values handed to a model when it gives its quads.
package net.neoforged.neoforge.client.model.data;

import java.util.HashMap;
import java.util.Map;

public final class ModelData
{
	public static final ModelData EMPTY = builder().build();

	private final Map<ModelProperty<?>, Object> values;

	private ModelData(Map<ModelProperty<?>, Object> values)
	{
		this.values = values;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	@SuppressWarnings("unchecked")
	public <T> T get(ModelProperty<T> property)
	{
		return (T) this.values.get(property);
	}

	public static final class Builder
	{
		private final Map<ModelProperty<?>, Object> values = new HashMap<>();

		/**
		 * Any value is stored here, whereas NeoForge's builder first checks the value against the
		 * property and throws if the property rejects it.
		 */
		public <T> Builder with(ModelProperty<T> property, T value)
		{
			this.values.put(property, value);
			return this;
		}

		public ModelData build()
		{
			return new ModelData(Map.copyOf(this.values));
		}
	}
}
