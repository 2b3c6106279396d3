// Replacement for DataFixerUpper's DataResult: a value or a lazily built error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

public final class DataResult<R>
{
	// `message` is null on success, `value` is null on error.
	private final R value;
	private final Supplier<String> message;
	
	private DataResult(R value, Supplier<String> message)
	{
		this.value = value;
		this.message = message;
	}
	
	public static <R> DataResult<R> success(R value)
	{
		return new DataResult<>(value, null);
	}
	
	public static <R> DataResult<R> error(Supplier<String> message)
	{
		return new DataResult<>(null, message);
	}
	
	public boolean isSuccess()
	{
		return this.message == null;
	}
	
	public boolean isError()
	{
		return this.message != null;
	}
	
	public Optional<R> result()
	{
		return Optional.ofNullable(this.value);
	}
	
	public Optional<Error> error()
	{
		return this.isError() ? Optional.of(new Error(this.message.get())) : Optional.empty();
	}
	
	public R getOrThrow()
	{
		if (this.isError())
		{
			throw new IllegalStateException(this.message.get());
		}
		return this.value;
	}
	
	/**
	 * An error built here never holds a value, so this returns empty on every error; in
	 * DataFixerUpper an error can carry a partial result, which this method returns.
	 */
	public Optional<R> resultOrPartial(Consumer<String> onError)
	{
		this.error().ifPresent(e -> onError.accept(e.message()));
		return this.result();
	}
	
	public <U> DataResult<U> map(Function<? super R, ? extends U> mapper)
	{
		return this.isSuccess() ? success(mapper.apply(this.value)) : error(this.message);
	}
	
	public <U> DataResult<U> flatMap(Function<? super R, ? extends DataResult<U>> mapper)
	{
		return this.isSuccess() ? mapper.apply(this.value) : error(this.message);
	}
	
	public DataResult<R> mapError(UnaryOperator<String> mapper)
	{
		return this.isSuccess() ? this : error(() -> mapper.apply(this.message.get()));
	}
	
	public record Error(String message)
	{
	}
}
