// Replacement for DataFixerUpper's RecordCodecBuilder: builds a record codec from up to 8 fields, each a MapCodec with a getter.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F>
{
	private final Function<O, F> getter;
	private final MapCodec<F> codec;
	
	public RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec)
	{
		this.getter = getter;
		this.codec = codec;
	}
	
	public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder)
	{
		return mapCodec(builder).codec();
	}
	
	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder)
	{
		return builder.apply(new Instance<>()).codec;
	}
	
	private <T> DataResult<Map<String, T>> encode(O input, DynamicOps<T> ops, Map<String, T> into)
	{
		return this.codec.encode(this.getter.apply(input), ops, into);
	}
	
	// Decodes every field (reporting all failures together), then passes the values in order to `make`.
	private static <O> RecordCodecBuilder<O, O> build(Function<Object[], O> make, RecordCodecBuilder<O, ?>... fields)
	{
		return new RecordCodecBuilder<>(o -> o, new MapCodec<O>()
		{
			public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input)
			{
				Object[] values = new Object[fields.length];
				List<String> errors = new ArrayList<>();
				for (int i = 0; i < fields.length; i++)
				{
					values[i] = fields[i].codec.decode(ops, input).resultOrPartial(errors::add).orElse(null);
				}
				return errors.isEmpty() ? DataResult.success(make.apply(values)) : DataResult.error(() -> String.join("; ", errors));
			}
			
			public <T> DataResult<Map<String, T>> encode(O input, DynamicOps<T> ops, Map<String, T> into)
			{
				// Encoding stops at the first field that fails and reports only that field;
				// DataFixerUpper's record builder goes on through the later fields and gathers all
				// their errors.
				DataResult<Map<String, T>> result = DataResult.success(into);
				for (RecordCodecBuilder<O, ?> field : fields)
				{
					result = result.flatMap(map -> field.encode(input, ops, map));
				}
				return result;
			}
		});
	}
	
	/**
	 * Groups end at eight fields here; DataFixerUpper's Instance goes up to sixteen.
	 */
	public static final class Instance<O>
	{
		public <A> Product<O, Function<A, O>> group(RecordCodecBuilder<O, A> a)
		{
			return (i, f) -> build(v -> f.apply((A) v[0]), a);
		}
		
		public <A, B> Product<O, BiFunction<A, B, O>> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b)
		{
			return (i, f) -> build(v -> f.apply((A) v[0], (B) v[1]), a, b);
		}
		
		public <A, B, C> Product<O, Function3<A, B, C, O>> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c)
		{
			return (i, f) -> build(v -> f.apply((A) v[0], (B) v[1], (C) v[2]), a, b, c);
		}
		
		public <A, B, C, D> Product<O, Function4<A, B, C, D, O>> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
				RecordCodecBuilder<O, D> d)
		{
			return (i, f) -> build(v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3]), a, b, c, d);
		}
		
		public <A, B, C, D, E> Product<O, Function5<A, B, C, D, E, O>> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
				RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e)
		{
			return (i, f) -> build(v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4]), a, b, c, d, e);
		}
		
		public <A, B, C, D, E, G> Product<O, Function6<A, B, C, D, E, G, O>> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
				RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, G> g)
		{
			return (i, f) -> build(v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (G) v[5]), a, b, c, d, e, g);
		}
		
		public <A, B, C, D, E, G, H> Product<O, Function7<A, B, C, D, E, G, H, O>> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
				RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, G> g, RecordCodecBuilder<O, H> h)
		{
			return (i, f) -> build(v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (G) v[5], (H) v[6]), a, b, c, d, e, g, h);
		}
		
		public <A, B, C, D, E, G, H, J> Product<O, Function8<A, B, C, D, E, G, H, J, O>> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
				RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, G> g, RecordCodecBuilder<O, H> h, RecordCodecBuilder<O, J> j)
		{
			return (i, f) -> build(v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (G) v[5], (H) v[6], (J) v[7]), a, b, c, d, e, g, h, j);
		}
	}
	
	// What `instance.group(...)` returns; F is the type of the record's constructor.
	public interface Product<O, F>
	{
		RecordCodecBuilder<O, O> apply(Instance<O> instance, F f);
	}
	
	public interface Function3<A, B, C, R>
	{
		R apply(A a, B b, C c);
	}
	
	public interface Function4<A, B, C, D, R>
	{
		R apply(A a, B b, C c, D d);
	}
	
	public interface Function5<A, B, C, D, E, R>
	{
		R apply(A a, B b, C c, D d, E e);
	}
	
	public interface Function6<A, B, C, D, E, G, R>
	{
		R apply(A a, B b, C c, D d, E e, G g);
	}
	
	public interface Function7<A, B, C, D, E, G, H, R>
	{
		R apply(A a, B b, C c, D d, E e, G g, H h);
	}
	
	public interface Function8<A, B, C, D, E, G, H, J, R>
	{
		R apply(A a, B b, C c, D d, E e, G g, H h, J j);
	}
}
