// Replacement for DataFixerUpper's DynamicOps: the few operations the codecs need on a serialized form.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;

public interface DynamicOps<T>
{
	T createNumeric(Number value);
	
	T createString(String value);
	
	T createBoolean(boolean value);
	
	T createList(List<T> values);
	
	T createMap(Map<String, T> values);
	
	DataResult<Number> getNumberValue(T input);
	
	DataResult<String> getStringValue(T input);
	
	DataResult<Boolean> getBooleanValue(T input);
	
	DataResult<List<T>> getList(T input);
	
	DataResult<Map<String, T>> getMap(T input);
}
