// Stand-in for Minecraft's EntityRenderDispatcher: a renderer per entity type (bat, wolf, player, else a plain one).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher
{
	public final Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of(EntityType.BAT, new BatRenderer(), EntityType.WOLF, new WolfRenderer(), EntityType.PLAYER, new PlayerRenderer());
	/**
	 * Any type besides bat, wolf and player shares this recording renderer.
	 */
	private final EntityRenderer<Entity> plain = new EntityRenderer<>();
	private final ItemInHandRenderer itemInHandRenderer;
	private boolean shouldRenderShadow = true;

	public EntityRenderDispatcher(ItemRenderer itemRenderer)
	{
		this.itemInHandRenderer = new ItemInHandRenderer(itemRenderer);
	}

	public ItemInHandRenderer getItemInHandRenderer()
	{
		return this.itemInHandRenderer;
	}

	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity)
	{
		return (EntityRenderer<? super T>) this.renderers.getOrDefault(entity.getType(), this.plain);
	}

	public void setRenderShadow(boolean shouldRenderShadow)
	{
		this.shouldRenderShadow = shouldRenderShadow;
	}

	/**
	 * Moves the pose and calls the entity's renderer only, where Minecraft also draws the shadow,
	 * fire and hitboxes.
	 */
	public <E extends Entity> void render(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light)
	{
		pose.pushPose();
		pose.translate(x, y, z);
		getRenderer(entity).render(entity, yaw, partialTick, pose, buffers, light);
		pose.popPose();
	}
}
