// Stand-in for Minecraft's InteractionResultHolder: a result with the stack it leaves.
package net.minecraft.world;

public record InteractionResultHolder<T>(InteractionResult result, T object)
{
	public static <T> InteractionResultHolder<T> success(T object)
	{
		return new InteractionResultHolder<>(InteractionResult.SUCCESS, object);
	}

	public static <T> InteractionResultHolder<T> consume(T object)
	{
		return new InteractionResultHolder<>(InteractionResult.CONSUME, object);
	}

	public static <T> InteractionResultHolder<T> pass(T object)
	{
		return new InteractionResultHolder<>(InteractionResult.PASS, object);
	}

	public InteractionResult getResult()
	{
		return this.result;
	}

	public T getObject()
	{
		return this.object;
	}
}
