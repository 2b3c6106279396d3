// Replacement for DataFixerUpper's DelegatingOps: forwards every operation, so subclasses can carry extra context.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;

public abstract class DelegatingOps<T> implements DynamicOps<T>
{
	protected final DynamicOps<T> delegate;
	
	protected DelegatingOps(DynamicOps<T> delegate)
	{
		this.delegate = delegate;
	}
	
	public T createNumeric(Number value)
	{
		return this.delegate.createNumeric(value);
	}
	
	public T createString(String value)
	{
		return this.delegate.createString(value);
	}
	
	public T createBoolean(boolean value)
	{
		return this.delegate.createBoolean(value);
	}
	
	public T createList(List<T> values)
	{
		return this.delegate.createList(values);
	}
	
	/**
	 * Map keys are plain strings here, while DataFixerUpper's DynamicOps keys its maps by the
	 * serialized type T.
	 */
	public T createMap(Map<String, T> values)
	{
		return this.delegate.createMap(values);
	}
	
	public DataResult<Number> getNumberValue(T input)
	{
		return this.delegate.getNumberValue(input);
	}
	
	public DataResult<String> getStringValue(T input)
	{
		return this.delegate.getStringValue(input);
	}
	
	public DataResult<Boolean> getBooleanValue(T input)
	{
		return this.delegate.getBooleanValue(input);
	}
	
	public DataResult<List<T>> getList(T input)
	{
		return this.delegate.getList(input);
	}
	
	public DataResult<Map<String, T>> getMap(T input)
	{
		return this.delegate.getMap(input);
	}
}
