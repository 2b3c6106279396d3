// Stand-in for Malum's soul data attachment: the geasa sworn to an entity, each with its own instance, synced to
// clients by their type ids.
package com.sammy.malum.common.data.attachment.soul_data;

import com.sammy.malum.core.systems.geas.GeasEffect;
import com.sammy.malum.core.systems.geas.GeasEffectType;
import com.sammy.malum.registry.common.magic.MalumGeasEffectTypes;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class GeasSoulData
{
	private static final double CAPACITY = 3;
	private static final StreamCodec<ByteBuf, GeasSoulData> STREAM_CODEC = StreamCodec.of((buffer, data) ->
	{
		buffer.writeInt(data.geasEffectTypes.size());
		data.geasEffectTypes.forEach(type -> FriendlyByteBuf.writeUtf(buffer, type.getRegistryName().toString()));
	}, buffer ->
	{
		GeasSoulData data = new GeasSoulData();
		for (int i = buffer.readInt(); i > 0; i--)
		{
			data.add(MalumGeasEffectTypes.GEAS_TYPES_REGISTRY.get(ResourceLocation.parse(FriendlyByteBuf.readUtf(buffer))));
		}
		return data;
	});
	public static final AttachmentType<GeasSoulData> TYPE = Registry.register(NeoForgeRegistries.ATTACHMENT_TYPES,
		ResourceLocation.fromNamespaceAndPath("malum", "soul_data"), AttachmentType.builder(GeasSoulData::new).sync(STREAM_CODEC).build());

	private final List<GeasEffectType> geasEffectTypes = new ArrayList<>();
	private final List<GeasEffect> geasEffects = new ArrayList<>();

	public List<GeasEffect> getGeasEffects()
	{
		return this.geasEffects;
	}

	// Refused past the soul's capacity or when already held; a new geas applies its attributes at once.
	public boolean tryAddGeasEffect(LivingEntity entity, GeasEffectType geasType)
	{
		int capacity = Mth.ceil(CAPACITY);
		if (this.geasEffectTypes.size() >= capacity || this.geasEffectTypes.contains(geasType))
		{
			return false;
		}
		add(geasType).updateAttributes(entity);
		entity.setData(TYPE, this);
		return true;
	}

	public boolean removeGeasEffect(LivingEntity entity, GeasEffectType geasType)
	{
		int index = this.geasEffectTypes.indexOf(geasType);
		if (index < 0)
		{
			return false;
		}
		this.geasEffectTypes.remove(index);
		this.geasEffects.remove(index).removeAttributeModifiers(entity);
		entity.setData(TYPE, this);
		return true;
	}

	private GeasEffect add(GeasEffectType geasType)
	{
		GeasEffect geas = geasType.createInstance();
		this.geasEffectTypes.add(geasType);
		this.geasEffects.add(geas);
		return geas;
	}
}
