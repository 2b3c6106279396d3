/*
 * Registers the mod's entity data attachment types through one deferred register, which init
 * connects to the mod event bus. Each public field is a supplier for one registered type, and the
 * helpers differ in whether values are saved, sent to clients or kept through death. createNoSync
 * gives only a default, so those values are neither written to saved data nor synced.
 * createTransientState makes presence flags that are synced but never saved.
 */
package net.zensator.dreadful_curses;

import com.mojang.serialization.Codec;

import java.util.Objects;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.util.Unit;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.zensator.dreadful_curses.item.huntsmanseye.DelayedReveal;
import net.zensator.dreadful_curses.lingeringcurse.hallucination.Hallucination;

public final class DreadfulAttachments
{
	/**
	 * Declared before the fields below because their initializers call create, which registers on
	 * this instance while the class is being initialized.
	 */
	private static final DeferredRegister<AttachmentType<?>> REGISTRY =
		DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, DreadfulCurses.ID);

	private static <T> Supplier<AttachmentType<T>> create(String name, Supplier<AttachmentType<T>> supplier)
	{
		return REGISTRY.register(name, supplier);
	}

	/**
	 * No serialize or sync call, so the value exists only on the side that sets it and is lost on
	 * unload.
	 */
	private static <T> Supplier<AttachmentType<T>> createNoSync(String name, Supplier<T> defaultSupplier)
	{
		return create(name,
			() -> AttachmentType.builder(defaultSupplier)
				.build()
		);
	}

	/**
	 * A flag is set when the value is Unit.INSTANCE and cleared when it is null, which is the
	 * default. Sync sends one boolean: true decodes to Unit.INSTANCE and false to null, and
	 * nonNull encodes it back.
	 */
	private static Supplier<AttachmentType<Unit>> createTransientState(String name)
	{
		return create(name,
			() -> AttachmentType.builder(() -> (Unit) null)
				.sync(ByteBufCodecs.BOOL.map(
						bool -> bool ? Unit.INSTANCE : null,
						Objects::nonNull
					)
				)
				.build()
		);
	}

	public static final Supplier<AttachmentType<Float>> BLOOD_ACCUMULATED =
		createNoSync("blood_accumulated", () -> 0F);

	/**
	 * Defaults to true, is saved with Codec.BOOL, is synced to clients, and copyOnDeath carries it
	 * over to the respawned player.
	 */
	public static final Supplier<AttachmentType<Boolean>> EYES_OF_THE_NIGHT =
		create("eyes_of_the_night", () -> AttachmentType.builder(() -> true)
			.serialize(Codec.BOOL)
			.sync(ByteBufCodecs.BOOL)
			.copyOnDeath()
			.build()
		);

	/**
	 * Uses the same presence-as-boolean sync as createTransientState, but is also saved with
	 * Unit.CODEC and survives death.
	 */
	public static final Supplier<AttachmentType<Unit>> TRANSFORMATION =
		create("transformation", () -> AttachmentType.builder(() -> (Unit) null)
			.serialize(Unit.CODEC)
			.sync(ByteBufCodecs.BOOL.map(bool -> bool ? Unit.INSTANCE : null, Objects::nonNull))
			.copyOnDeath()
			.build()
		);

	public static final Supplier<AttachmentType<Integer>> LINGERING_CURSE =
		create("lingering_curse", () -> AttachmentType.builder(() -> 0)
			.serialize(Codec.INT)
			.sync(ByteBufCodecs.VAR_INT)
			.copyOnDeath()
			.build()
		);

	public static final Supplier<AttachmentType<Hallucination>> CURRENT_HALLUCINATION =
		createNoSync("current_hallucination", () -> null);

	/**
	 * Has no copyOnDeath, so the stored UUID is not carried to a respawned player; the default is
	 * null.
	 */
	public static final Supplier<AttachmentType<UUID>> HALLUCINATED_BY =
		create("hallucinated_by", () -> AttachmentType.builder(() -> (UUID) null)
			.serialize(UUIDUtil.CODEC)
			.sync(UUIDUtil.STREAM_CODEC)
			.build()
		);

	public static final Supplier<AttachmentType<DelayedReveal>> DELAYED_REVEAL =
		createNoSync("delayed_reveal", () -> null);

	public static final Supplier<AttachmentType<Unit>> REVEALED =
		createTransientState("revealed");

	public static final Supplier<AttachmentType<Unit>> USING_HUNTERS_LANTERN =
		createNoSync("using_hunters_lantern", () -> null);
	/**
	 * The default is the smallest int, so it sorts below any value that is actually stored.
	 */
	public static final Supplier<AttachmentType<Integer>> LAST_REVEALED_TIME =
		createNoSync("last_revealed_time", () -> Integer.MIN_VALUE);

	public static final Supplier<AttachmentType<Long>> LAST_KILLED_SECONDS_AGO =
		create("last_killed_seconds_ago", () -> AttachmentType.builder(() -> 0L)
			.serialize(Codec.LONG)
			.sync(ByteBufCodecs.VAR_LONG)
			.copyOnDeath()
			.build()
		);

	public static final Supplier<AttachmentType<Unit>> LYCAN_LUNGE =
		createTransientState("lycan_lunge");

	/**
	 * Must be given the mod event bus, or none of the types above get registered.
	 */
	public static void init(IEventBus bus)
	{
		REGISTRY.register(bus);
	}
}
