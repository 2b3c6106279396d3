// Stand-in for Minecraft's EntityRenderer: records the entities drawn and the name tags NeoForge's event lets show.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.RenderNameTagEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.TriState;

public class EntityRenderer<T extends Entity>
{
	public final List<Entity> drawn = new ArrayList<>();
	public final List<Component> nameTags = new ArrayList<>();

	public void render(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light)
	{
		this.drawn.add(entity);
		RenderNameTagEvent event = NeoForge.EVENT_BUS.post(new RenderNameTagEvent(entity, entity.getName()));
		// With no decision from listeners, only other players get a tag here; Minecraft instead
		// asks the renderer whether the entity should show its name.
		if (event.getCanRender() == TriState.TRUE || event.getCanRender() == TriState.DEFAULT && entity instanceof Player && entity != Minecraft.getInstance().player)
		{
			this.nameTags.add(event.getContent());
		}
	}
}
