// Stand-in for NeoForge's RenderNameTagEvent: decides whether an entity's name tag shows, and its text.
package net.neoforged.neoforge.client.event;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.EntityEvent;

public class RenderNameTagEvent extends EntityEvent
{
	private Component content;
	private TriState canRender = TriState.DEFAULT;

	public RenderNameTagEvent(Entity entity, Component content)
	{
		super(entity);
		this.content = content;
	}

	public Component getContent()
	{
		return this.content;
	}

	public void setContent(Component content)
	{
		this.content = content;
	}

	public TriState getCanRender()
	{
		return this.canRender;
	}

	public void setCanRender(TriState canRender)
	{
		this.canRender = canRender;
	}
}
