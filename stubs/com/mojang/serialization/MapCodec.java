// Replacement for DataFixerUpper's MapCodec: encodes and decodes some fields of a map (a JSON object).
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public abstract class MapCodec<A>
{
	/**
	 * Decodes from a string-keyed map here, where DataFixerUpper's MapCodec decodes from a MapLike
	 * of T and encodes through a RecordBuilder.
	 */
	public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);
	
	// Puts the fields into `into` and returns it.
	public abstract <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> into);
	
	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter)
	{
		return new RecordCodecBuilder<>(getter, this);
	}
	
	public Codec<A> codec()
	{
		return new Codec<>()
		{
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input)
			{
				return MapCodec.this.encode(input, ops, new LinkedHashMap<>()).map(ops::createMap);
			}
			
			public <T> DataResult<A> parse(DynamicOps<T> ops, T input)
			{
				return ops.getMap(input).flatMap(map -> MapCodec.this.decode(ops, map));
			}
		};
	}
	
	public <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from)
	{
		return this.flatXmap(a -> DataResult.success(to.apply(a)), b -> DataResult.success(from.apply(b)));
	}
	
	public <B> MapCodec<B> flatXmap(Function<? super A, DataResult<B>> to, Function<? super B, DataResult<A>> from)
	{
		return new MapCodec<>()
		{
			public <T> DataResult<B> decode(DynamicOps<T> ops, Map<String, T> input)
			{
				return MapCodec.this.decode(ops, input).flatMap(to);
			}
			
			public <T> DataResult<Map<String, T>> encode(B input, DynamicOps<T> ops, Map<String, T> into)
			{
				return from.apply(input).flatMap(a -> MapCodec.this.encode(a, ops, into));
			}
		};
	}
}
