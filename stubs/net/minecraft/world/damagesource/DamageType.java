// Stand-in for Minecraft's DamageType: a data-driven kind of damage.
package net.minecraft.world.damagesource;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record DamageType(String msgId, float exhaustion)
{
	/**
	 * Reads only message_id and exhaustion; Minecraft's codec also reads scaling.
	 */
	public static final Codec<DamageType> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance
		.group(
			Codec.STRING.fieldOf("message_id").forGetter(DamageType::msgId),
			Codec.FLOAT.fieldOf("exhaustion").forGetter(DamageType::exhaustion)
		)
		.apply(instance, DamageType::new)
	);
}
