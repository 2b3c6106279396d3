// Stand-in for Minecraft's ClientboundUpdateAttributesPacket: an entity's attribute base values and modifiers.
package net.minecraft.network.protocol.game;

import java.util.Collection;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public record ClientboundUpdateAttributesPacket(int entityId, List<AttributeSnapshot> values) implements Packet<ClientGamePacketListener>
{
	public ClientboundUpdateAttributesPacket(int entityId, Collection<AttributeInstance> instances)
	{
		this(entityId, instances.stream().map(instance -> new AttributeSnapshot(instance.getAttribute(), instance.getBaseValue(), List.copyOf(instance.getModifiers()))).toList());
	}

	@Override
	public void handle(ClientGamePacketListener listener)
	{
		listener.handleUpdateAttributes(this);
	}

	public record AttributeSnapshot(Holder<Attribute> attribute, double base, List<AttributeModifier> modifiers)
	{
	}
}
