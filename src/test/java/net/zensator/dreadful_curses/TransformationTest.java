// Transformation, Eyes of the Night and the client glow of revealed creatures.
package net.zensator.dreadful_curses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.game.ServerboundCustomPayloadPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.zensator.dreadful_curses.client.shader.DarkVisionPostProcessor;
import net.zensator.dreadful_curses.client.transform.EntityTransformationRenderer;
import net.zensator.dreadful_curses.network.packet.SetEyesOfTheNightPacket;
import net.zensator.dreadful_curses.network.packet.SetTransformationStatePacket;
import net.zensator.dreadful_curses.network.packet.TransformationEffectPacket;

import org.junit.jupiter.api.Test;

class TransformationTest extends GameTest
{
	/**
	 * Clicks the keybind's mapping and runs one tick so the client handles the press.
	 */
	private static void press(DreadfulKeybinds.Keybind key)
	{
		key.holder().get().click();
		tick(1);
	}

	// Swears the Umbral Curse, at night so that it does not burn.
	private static ServerPlayer umbral(ServerPlayer player)
	{
		LEVEL.setDayTime(18000);
		bind(player, DreadfulGeasa.SANGUINE_CURSE);
		bind(player, DreadfulGeasa.UMBRAL_CURSE);
		tick(1);
		return player;
	}

	/**
	 * Unwraps custom payload packets in either direction and passes other packets through, so the
	 * lists can be compared with payload objects directly.
	 */
	private static List<Object> payloads(List<? extends Packet<?>> sent)
	{
		return sent.stream().map(packet -> packet instanceof ClientboundCustomPayloadPacket clientbound ? clientbound.payload()
			: packet instanceof ServerboundCustomPayloadPacket serverbound ? serverbound.payload() : packet).toList();
	}

	/**
	 * True when the level recorded the transformation sound with the given entity as its excepted
	 * entity and some particles were spawned.
	 */
	private static boolean poofed(Level level, Entity entity)
	{
		return level.sounds.stream().anyMatch(sound -> sound.except() == entity && sound.sound() == DreadfulSounds.CURSED_TRANSFORMATION.get()) && !level.particles.isEmpty();
	}

	@Test
	void transformationKeyTransformsBothSidesAndOtherClientsShowThePoof()
	{
		ServerPlayer other = umbral(spawnPlayer("Other", 2, 64, 0));
		umbral(PLAYER);
		CLIENT.getConnection().sent.clear();
		PLAYER.connection.sent.clear();
		CLIENT.level.sounds.clear();
		CLIENT.level.particles.clear();
		press(DreadfulKeybinds.TOGGLE_TRANSFORMATION);
		assertTrue(LOCAL.hasData(DreadfulAttachments.TRANSFORMATION) && PLAYER.hasData(DreadfulAttachments.TRANSFORMATION));
		// Exactly one request leaves the client; the bat form has 6 maximum health and the vanilla
		// bat's 0.5 by 0.9 box.
		assertEquals(List.of(new SetTransformationStatePacket(true)), payloads(CLIENT.getConnection().sent));
		assertEquals(6, PLAYER.getMaxHealth(), 1e-4);
		assertEquals(0.5, PLAYER.getBoundingBox().getXsize(), 1e-4);
		assertEquals(0.9, PLAYER.getBoundingBox().getYsize(), 1e-4);
		assertTrue(poofed(CLIENT.level, LOCAL));
		// The server sends the effect packet to the other player but not to the one who
		// transformed, whose client has already shown the poof itself.
		assertTrue(payloads(other.connection.sent).contains(new TransformationEffectPacket(PLAYER.getId(), true)));
		assertFalse(payloads(PLAYER.connection.sent).stream().anyMatch(TransformationEffectPacket.class::isInstance));

		CLIENT.level.sounds.clear();
		CLIENT.level.particles.clear();
		// The other player's request handled on the server makes this client show the poof for
		// that player's entity.
		other.connection.handleCustomPayload(new ServerboundCustomPayloadPacket(new SetTransformationStatePacket(true)));
		assertTrue(poofed(CLIENT.level, CLIENT.level.getEntity(other.getId())));
	}

	@Test
	void aSecondPressWithinTheCooldownAndShiftersBaneAreRefused()
	{
		umbral(PLAYER);
		CLIENT.getConnection().sent.clear();
		press(DreadfulKeybinds.TOGGLE_TRANSFORMATION);
		// The second press comes within the cooldown, so the state stays transformed and no second
		// request is sent.
		press(DreadfulKeybinds.TOGGLE_TRANSFORMATION);
		assertTrue(LOCAL.hasData(DreadfulAttachments.TRANSFORMATION) && PLAYER.hasData(DreadfulAttachments.TRANSFORMATION));
		assertEquals(List.of(new SetTransformationStatePacket(true)), payloads(CLIENT.getConnection().sent));
		// After 19 more ticks a press turns the player back, and maximum health returns to 20.
		tick(19);
		press(DreadfulKeybinds.TOGGLE_TRANSFORMATION);
		assertFalse(LOCAL.hasData(DreadfulAttachments.TRANSFORMATION) || PLAYER.hasData(DreadfulAttachments.TRANSFORMATION));
		assertEquals(20, PLAYER.getMaxHealth(), 1e-4);

		tick(20);
		PLAYER.addEffect(new MobEffectInstance(DreadfulMobEffects.SHIFTERS_BANE, 200));
		tick(1);
		press(DreadfulKeybinds.TOGGLE_TRANSFORMATION);
		assertFalse(LOCAL.hasData(DreadfulAttachments.TRANSFORMATION) || PLAYER.hasData(DreadfulAttachments.TRANSFORMATION));
		// With Shifter's Bane the press is refused, and the attempt costs 2 health.
		assertEquals(18, PLAYER.getHealth(), 1e-4);
	}

	@Test
	void transformedPlayersHurtAsBatsAndAreDrawnAsFakeBatsWithTheirItemsAndOthersNamesUntilTheyTurnBackOrLeave()
	{
		ServerPlayer other = umbral(spawnPlayer("Other", 2, 64, 0));
		umbral(PLAYER);
		// Made on the server alone, in mid-air, the bat form's health, attributes and flight reach the client within a tick.
		PLAYER.setOnGround(false);
		PLAYER.connection.handleCustomPayload(new ServerboundCustomPayloadPacket(new SetTransformationStatePacket(true)));
		other.connection.handleCustomPayload(new ServerboundCustomPayloadPacket(new SetTransformationStatePacket(true)));
		tick(1);
		// A transformation made on the server alone reaches the client as 6 maximum and current
		// health, creative flight 1 and flying.
		assertEquals(List.of(6F, 6F, 1.0, true), List.of(LOCAL.getMaxHealth(), LOCAL.getHealth(), LOCAL.getAttributeValue(NeoForgeMod.CREATIVE_FLIGHT), LOCAL.getAbilities().flying));
		PLAYER.setOnGround(true);
		PLAYER.invulnerableTime = 0;
		PLAYER.hurt(LEVEL.damageSources().generic(), 1);
		assertEquals(SoundEvents.BAT_HURT, LEVEL.sounds.get(LEVEL.sounds.size() - 1).sound());

		// The local player, a real bat and a wolf all hold bread; only the local player's fake bat
		// draws its item.
		for (Entity entity : List.of(LOCAL, CLIENT.level.getEntity(spawn(EntityType.BAT, 4, 64, 0).getId()), CLIENT.level.getEntity(spawn(EntityType.WOLF, 6, 64, 0).getId())))
		{
			((LivingEntity) entity).setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.BREAD));
		}
		// The pitch and the mid-air state set here reappear on the first-person fake bat as xRot
		// 30 and a started fly animation.
		LOCAL.setXRot(30);
		LOCAL.setOnGround(false);
		EntityRenderer<?> players = CLIENT.getEntityRenderDispatcher().renderers.get(EntityType.PLAYER);
		EntityRenderer<?> bats = CLIENT.getEntityRenderDispatcher().renderers.get(EntityType.BAT);
		List<ItemInHandRenderer.Held> held = CLIENT.getEntityRenderDispatcher().getItemInHandRenderer().drawn;
		players.drawn.clear();
		bats.drawn.clear();
		bats.nameTags.clear();
		held.clear();
		CLIENT.renderLevel(1);
		assertTrue(players.drawn.isEmpty());
		// No player model is drawn; the bat renderer draws three bats, two of them fakes for the
		// transformed players and one the real bat, and shows a name tag only for the other
		// player.
		assertEquals(2, bats.drawn.stream().filter(EntityTransformationRenderer::isFake).count());
		assertEquals(3, bats.drawn.size());
		assertEquals(List.of("Other"), bats.nameTags.stream().map(Component::getString).toList());
		assertEquals(1, held.size());
		Bat own = (Bat) held.get(0).entity();
		assertTrue(held.get(0).stack().is(Items.BREAD) && own.getXRot() == 30 && own.flyAnimationState.isStarted());

		// Waiting 20 ticks clears the cooldown, so the press turns the player back and hurting
		// plays the player sound again.
		tick(20);
		press(DreadfulKeybinds.TOGGLE_TRANSFORMATION);
		PLAYER.hurt(LEVEL.damageSources().generic(), 1);
		assertEquals(SoundEvents.PLAYER_HURT, LEVEL.sounds.get(LEVEL.sounds.size() - 1).sound());
		other.discard();
		CLIENT.renderLevel(1);
		// After turning back and the other player leaving, only the local player is drawn as a
		// player and no fake bats remain.
		assertEquals(List.of(LOCAL), players.drawn);
		assertFalse(bats.drawn.stream().anyMatch(EntityTransformationRenderer::isFake));
	}

	@Test
	void eyesOfTheNightKeyRaisesDarkLightOverFiveTicksAndColourlessGeasaSwitchOnThePostProcessorUntilASecondPress()
	{
		tick(5);
		DimensionType dimension = new DimensionType(0F);
		float dark = LightTexture.getBrightness(dimension, 1);
		CLIENT.getConnection().sent.clear();
		bind(PLAYER, DreadfulGeasa.LUNAR_CURSE);
		PLAYER.setData(DreadfulAttachments.EYES_OF_THE_NIGHT, false);
		press(DreadfulKeybinds.TOGGLE_EYES_OF_THE_NIGHT);
		tick(2);
		// With partialTick 0.5 the light level 1 reads as 2.5, so f = 2.5/15 = 1/6, and the
		// vanilla curve f/(4-3f) gives (1/6)/3.5, about 0.0476; partialTick is set back to 1
		// afterwards.
		CLIENT.getTimer().partialTick = 0.5F;
		float brightness = LightTexture.getBrightness(dimension, 1);
		CLIENT.getTimer().partialTick = 1;
		float halfway = 2.5F / 15;
		assertEquals(halfway / (4 - 3 * halfway), brightness, 1e-6);
		// Binding the Lunar Curse and pressing the key switches on the post-processor and sends
		// one request to turn the eyes on.
		assertTrue(DarkVisionPostProcessor.INSTANCE.isActive());
		assertEquals(List.of(new SetEyesOfTheNightPacket(true)), payloads(CLIENT.getConnection().sent));

		press(DreadfulKeybinds.TOGGLE_EYES_OF_THE_NIGHT);
		assertFalse(PLAYER.getData(DreadfulAttachments.EYES_OF_THE_NIGHT));
		// The second press switches the eyes off at once, but the post-processor stays active for
		// up to four more ticks before the brightness returns to the dark value.
		assertTrue(DarkVisionPostProcessor.INSTANCE.isActive());
		tick(4);
		assertFalse(DarkVisionPostProcessor.INSTANCE.isActive());
		assertEquals(dark, LightTexture.getBrightness(dimension, 1));
	}

	@Test
	void theUmbralCurseRaisesDarkLightWithoutThePostProcessorAndLosingThePlayerResetsIt()
	{
		tick(5);
		DimensionType dimension = new DimensionType(0F);
		float dark = LightTexture.getBrightness(dimension, 1);
		umbral(PLAYER);
		tick(5);
		// After five ticks light level 1 is as bright as level 5, with no post-processor involved.
		assertEquals(LightTexture.getBrightness(dimension, 5), LightTexture.getBrightness(dimension, 1));
		assertTrue(LightTexture.getBrightness(dimension, 1) > dark);
		assertFalse(DarkVisionPostProcessor.INSTANCE.isActive());
		// One tick with no client player resets the raised brightness to the dark value.
		CLIENT.player = null;
		tick(1);
		CLIENT.player = LOCAL;
		assertEquals(dark, LightTexture.getBrightness(dimension, 1));
	}

	@Test
	void revealedCreaturesGlowOnTheClientRedWhenCursedAndWhiteOtherwise()
	{
		Zombie zombie = spawn(EntityType.ZOMBIE, 3, 64, 0);
		ServerPlayer cursed = spawnPlayer("Cursed", -3, 64, 0);
		bind(cursed, DreadfulGeasa.SANGUINE_CURSE);
		Entity seenZombie = CLIENT.level.getEntity(zombie.getId());
		Entity seenCursed = CLIENT.level.getEntity(cursed.getId());
		assertFalse(CLIENT.shouldEntityAppearGlowing(seenZombie));
		zombie.addEffect(new MobEffectInstance(DreadfulMobEffects.REVEALED, 100));
		cursed.addEffect(new MobEffectInstance(DreadfulMobEffects.REVEALED, 100));
		assertTrue(CLIENT.shouldEntityAppearGlowing(seenZombie) && CLIENT.shouldEntityAppearGlowing(seenCursed));
		// The zombie glows white (0xFFFFFFFF) and the cursed player red (0xFFFF0000), but only on
		// the client, as the server zombie is not glowing.
		assertEquals(0xFFFFFFFF, seenZombie.getTeamColor());
		assertEquals(0xFFFF0000, seenCursed.getTeamColor());
		assertFalse(zombie.isCurrentlyGlowing());
		zombie.removeEffect(DreadfulMobEffects.REVEALED);
		assertFalse(CLIENT.shouldEntityAppearGlowing(seenZombie));
	}
}
