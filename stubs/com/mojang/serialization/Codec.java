// Replacement for DataFixerUpper's Codec: real JSON encoding and decoding, only the members this project uses.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

public interface Codec<A>
{
	Codec<Boolean> BOOL = make((o, b) -> DataResult.success(o.createBoolean(b)), DynamicOps::getBooleanValue);
	Codec<Integer> INT = number(Number::intValue);
	Codec<Long> LONG = number(Number::longValue);
	Codec<Float> FLOAT = number(Number::floatValue);
	Codec<Double> DOUBLE = number(Number::doubleValue);
	Codec<String> STRING = make((o, s) -> DataResult.success(o.createString(s)), DynamicOps::getStringValue);
	
	<T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);
	
	<T> DataResult<A> parse(DynamicOps<T> ops, T input);
	
	static Codec<Integer> intRange(int min, int max)
	{
		return range(INT, min, max);
	}
	
	static Codec<Float> floatRange(float min, float max)
	{
		return range(FLOAT, min, max);
	}
	
	static <A> Codec<A> unit(A value)
	{
		return make((o, a) -> DataResult.success(o.createMap(Map.of())), (o, t) -> DataResult.success(value));
	}
	
	static <A> Codec<A> lazyInitialized(Supplier<Codec<A>> supplier)
	{
		AtomicReference<Codec<A>> cache = new AtomicReference<>();
		Supplier<Codec<A>> codec = () -> cache.updateAndGet(c -> c != null ? c : supplier.get());
		return make((o, a) -> codec.get().encodeStart(o, a), (o, t) -> codec.get().parse(o, t));
	}
	
	// Keys are written as JSON object keys, so the key codec must encode to a string.
	static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values)
	{
		return make((o, map) ->
		{
			Map<String, Object> out = new LinkedHashMap<>();
			List<String> errors = new ArrayList<>();
			map.forEach((k, v) -> keys.encodeStart(o, k).flatMap(o::getStringValue)
					.flatMap(s -> values.encodeStart(o, v).map(t -> out.put(s, t))).resultOrPartial(errors::add));
			return all(errors, o.createMap(out));
		}, (o, t) -> o.getMap(t).flatMap(map ->
		{
			Map<K, V> out = new LinkedHashMap<>();
			List<String> errors = new ArrayList<>();
			map.forEach((s, e) -> keys.parse(o, o.createString(s))
					.flatMap(k -> values.parse(o, e).map(v -> out.put(k, v))).mapError(m -> s + ": " + m).resultOrPartial(errors::add));
			return all(errors, out);
		}));
	}
	
	/**
	 * When any element fails, either direction gives an error with no list at all; the
	 * DataFixerUpper list codec also carries the elements that succeeded as a partial result.
	 */
	default Codec<List<A>> listOf()
	{
		return make((o, list) ->
		{
			List<Object> out = new ArrayList<>();
			List<String> errors = new ArrayList<>();
			list.forEach(a -> this.encodeStart(o, a).resultOrPartial(errors::add).ifPresent(out::add));
			return all(errors, o.createList(out));
		}, (o, t) -> o.getList(t).flatMap(list ->
		{
			List<A> out = new ArrayList<>();
			List<String> errors = new ArrayList<>();
			list.forEach(e -> this.parse(o, e).resultOrPartial(errors::add).ifPresent(out::add));
			return all(errors, out);
		}));
	}
	
	default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from)
	{
		return this.flatXmap(a -> DataResult.success(to.apply(a)), b -> DataResult.success(from.apply(b)));
	}
	
	default <B> Codec<B> comapFlatMap(Function<? super A, DataResult<B>> to, Function<? super B, ? extends A> from)
	{
		return this.flatXmap(to, b -> DataResult.success(from.apply(b)));
	}
	
	default <B> Codec<B> flatXmap(Function<? super A, DataResult<B>> to, Function<? super B, DataResult<A>> from)
	{
		return make((o, b) -> from.apply(b).flatMap(a -> this.encodeStart(o, a)), (o, t) -> this.parse(o, t).flatMap(to));
	}
	
	default MapCodec<A> fieldOf(String name)
	{
		return this.optionalFieldOf(name).flatXmap(
				o -> o.map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Missing field \"" + name + "\"")),
				a -> DataResult.success(Optional.of(a)));
	}
	
	// The default is not written, so a value equal to it encodes as an absent field.
	default MapCodec<A> optionalFieldOf(String name, A fallback)
	{
		return this.optionalFieldOf(name).xmap(o -> o.orElse(fallback), a -> Objects.equals(a, fallback) ? Optional.empty() : Optional.of(a));
	}
	
	// An absent field decodes as empty, but a present field that fails to decode is an error.
	default MapCodec<Optional<A>> optionalFieldOf(String name)
	{
		Codec<A> codec = this;
		return new MapCodec<>()
		{
			public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> input)
			{
				T value = input.get(name);
				return value == null ? DataResult.success(Optional.empty()) : codec.parse(ops, value).map(Optional::of).mapError(m -> name + ": " + m);
			}
			
			public <T> DataResult<Map<String, T>> encode(Optional<A> input, DynamicOps<T> ops, Map<String, T> into)
			{
				return input.isEmpty() ? DataResult.success(into) : codec.encodeStart(ops, input.get()).map(t ->
				{
					into.put(name, t);
					return into;
				}).mapError(m -> name + ": " + m);
			}
		};
	}
	
	private static <N extends Number> Codec<N> number(Function<Number, N> convert)
	{
		return make((o, n) -> DataResult.success(o.createNumeric(n)), (o, t) -> o.getNumberValue(t).map(convert));
	}
	
	private static <N extends Number & Comparable<N>> Codec<N> range(Codec<N> codec, N min, N max)
	{
		Function<N, DataResult<N>> check = n -> n.compareTo(min) >= 0 && n.compareTo(max) <= 0 ? DataResult.success(n)
				: DataResult.error(() -> "Value " + n + " outside of range [" + min + ", " + max + "]");
		return codec.flatXmap(check, check);
	}
	
	private static <R> DataResult<R> all(List<String> errors, R value)
	{
		return errors.isEmpty() ? DataResult.success(value) : DataResult.error(() -> String.join("; ", errors));
	}
	
	// Lets the combinators above be lambdas; the ops' form type is erased to Object inside them.
	@SuppressWarnings("unchecked")
	private static <A> Codec<A> make(BiFunction<DynamicOps<Object>, A, DataResult<Object>> encoder, BiFunction<DynamicOps<Object>, Object, DataResult<A>> decoder)
	{
		return new Codec<>()
		{
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input)
			{
				return (DataResult<T>) encoder.apply((DynamicOps<Object>) ops, input);
			}
			
			public <T> DataResult<A> parse(DynamicOps<T> ops, T input)
			{
				return decoder.apply((DynamicOps<Object>) ops, input);
			}
		};
	}
}
