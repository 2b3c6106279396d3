// Stand-in for Minecraft's client: player, level, screen, connection, sounds, tick, hud, renderers and the client registration.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;

import team.lodestar.lodestone.systems.postprocess.PostProcessHandler;

public class Minecraft
{
	private static final Minecraft INSTANCE = new Minecraft();

	public LocalPlayer player;
	public ClientLevel level;
	public Screen screen;
	public final Gui gui = new Gui();
	public final Font font = new Font();
	public final ParticleEngine particleEngine = new ParticleEngine();
	public final List<KeyMapping> keyMappings = new ArrayList<>();
	private ClientPacketListener connection;
	private final DeltaTracker timer = new DeltaTracker();
	private final SoundManager soundManager = new SoundManager();
	private final ModelManager modelManager = new ModelManager();
	private final ItemRenderer itemRenderer = new ItemRenderer(this.modelManager);
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(this.itemRenderer);

	public static Minecraft getInstance()
	{
		return INSTANCE;
	}

	// The client registration of the game's start, in its order; post sends each event where the loader would.
	public void init(Consumer<Event> post)
	{
		post.accept(new RegisterKeyMappingsEvent(this.keyMappings));
		post.accept(new RegisterClientExtensionsEvent());
		post.accept(new RegisterParticleProvidersEvent(this.particleEngine));
		post.accept(new RegisterClientTooltipComponentFactoriesEvent());
		post.accept(new ModelEvent.RegisterGeometryLoaders(this.modelManager.loaders));
		this.modelManager.bake();
		post.accept(new EntityRenderersEvent.AddLayers(this.entityRenderDispatcher.renderers, new EntityRendererProvider.Context(this.entityRenderDispatcher.getItemInHandRenderer())));
	}

	public void setScreen(Screen screen)
	{
		if (this.screen != null)
		{
			this.screen.removed();
		}
		this.screen = screen;
		if (screen != null)
		{
			// The screen always gets a fixed 1920 by 1080 here, where the game passes the window's
			// scaled size; a null screen also stays null, while the game may open its title or
			// death screen in its place.
			screen.init(this, 1920, 1080);
		}
	}

	public ClientPacketListener getConnection()
	{
		return this.connection;
	}

	public void setConnection(ClientPacketListener connection)
	{
		this.connection = connection;
	}

	public DeltaTracker getTimer()
	{
		return this.timer;
	}

	public SoundManager getSoundManager()
	{
		return this.soundManager;
	}

	public ModelManager getModelManager()
	{
		return this.modelManager;
	}

	public ItemRenderer getItemRenderer()
	{
		return this.itemRenderer;
	}

	public EntityRenderDispatcher getEntityRenderDispatcher()
	{
		return this.entityRenderDispatcher;
	}

	public void tick()
	{
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
		if (this.level != null)
		{
			this.level.tick();
		}
		this.soundManager.tick();
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}

	// The client's check whether an entity is drawn with its glowing outline.
	public boolean shouldEntityAppearGlowing(Entity entity)
	{
		// Only the entity's own glowing counts in this stub, while the game also outlines players
		// for a spectator holding the outline key.
		return entity.isCurrentlyGlowing();
	}

	// Draws every entity of the client level where it stands, the local player too (as in third person).
	public void renderLevel(float partialTick)
	{
		PoseStack pose = new PoseStack();
		MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
		for (Entity entity : this.level.entitiesForRendering())
		{
			this.entityRenderDispatcher.render(entity, entity.getX(), entity.getY(), entity.getZ(), entity.getYRot(), partialTick, pose, buffers, LightTexture.FULL_BRIGHT);
		}
		PostProcessHandler.renderPostProcessors();
	}
}
