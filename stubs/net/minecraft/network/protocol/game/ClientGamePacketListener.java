// Stand-in for Minecraft's ClientGamePacketListener: what the client does with the packets the server sends.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener
{
	void handleAddEntity(ClientboundAddEntityPacket packet);

	void handleRemoveEntities(ClientboundRemoveEntitiesPacket packet);

	void handleSoundEvent(ClientboundSoundPacket packet);

	void handleCustomPayload(ClientboundCustomPayloadPacket packet);

	/**
	 * The game's listener has no such method; this stub's attachment sync packet calls it.
	 */
	void handleSyncAttachment(ClientboundSyncAttachmentPacket packet);

	void handleUpdateMobEffect(ClientboundUpdateMobEffectPacket packet);

	void handleRemoveMobEffect(ClientboundRemoveMobEffectPacket packet);

	void handleSetHealth(ClientboundSetHealthPacket packet);

	void handleUpdateAttributes(ClientboundUpdateAttributesPacket packet);

	void handlePlayerAbilities(ClientboundPlayerAbilitiesPacket packet);
}
