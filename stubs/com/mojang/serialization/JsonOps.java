// Replacement for DataFixerUpper's JsonOps: reads and writes Gson JSON trees.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;

public final class JsonOps implements DynamicOps<JsonElement>
{
	public static final JsonOps INSTANCE = new JsonOps();
	
	private JsonOps()
	{
	}
	
	public JsonElement createNumeric(Number value)
	{
		return new JsonPrimitive(value);
	}
	
	public JsonElement createString(String value)
	{
		return new JsonPrimitive(value);
	}
	
	public JsonElement createBoolean(boolean value)
	{
		return new JsonPrimitive(value);
	}
	
	public JsonElement createList(List<JsonElement> values)
	{
		JsonArray array = new JsonArray();
		values.forEach(array::add);
		return array;
	}
	
	public JsonElement createMap(Map<String, JsonElement> values)
	{
		JsonObject object = new JsonObject();
		values.forEach(object::add);
		return object;
	}
	
	public DataResult<Number> getNumberValue(JsonElement input)
	{
		// A JSON boolean fails here, while DataFixerUpper's JsonOps reads it as 1 or 0.
		return input instanceof JsonPrimitive p && p.isNumber() ? DataResult.success(p.getAsNumber()) : error("number", input);
	}
	
	public DataResult<String> getStringValue(JsonElement input)
	{
		// A JSON number fails here, while DataFixerUpper's JsonOps returns its text.
		return input instanceof JsonPrimitive p && p.isString() ? DataResult.success(p.getAsString()) : error("string", input);
	}
	
	public DataResult<Boolean> getBooleanValue(JsonElement input)
	{
		return input instanceof JsonPrimitive p && p.isBoolean() ? DataResult.success(p.getAsBoolean()) : error("boolean", input);
	}
	
	public DataResult<List<JsonElement>> getList(JsonElement input)
	{
		return input instanceof JsonArray a ? DataResult.success(a.asList()) : error("array", input);
	}
	
	public DataResult<Map<String, JsonElement>> getMap(JsonElement input)
	{
		return input instanceof JsonObject o ? DataResult.success(o.asMap()) : error("object", input);
	}
	
	private static <R> DataResult<R> error(String expected, JsonElement input)
	{
		return DataResult.error(() -> "Not a JSON " + expected + ": " + input);
	}
}
