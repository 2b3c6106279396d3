/*
 * Changes how transformed players are drawn on the client. When a player has a transformation and
 * a TransformationGeas, the vanilla player render is cancelled, and a per-player fake entity of
 * the geas's type copies the player's pose, is scaled to player height and is drawn in its place.
 * The fake entities live in a player-to-entity bimap, which is cleared on level unload and pruned
 * when a player leaves the level or stops being transformed. Its reverse lookup lets the name tag
 * of a fake bat show its owner's name.
 */
package net.zensator.dreadful_curses.client.transform;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderNameTagEvent;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.zensator.dreadful_curses.DreadfulAttachments;
import net.zensator.dreadful_curses.DreadfulCurses;
import net.zensator.dreadful_curses.geas.CursedGeasHelper;
import net.zensator.dreadful_curses.geas.TransformationGeas;

@EventBusSubscriber(modid = "dreadful_curses", value = Dist.CLIENT)
public final class EntityTransformationRenderer
{
    /**
     * The map is bidirectional so that isFake and the name tag handler can find the player from
     * the fake entity. Each player owns at most one fake entity, and it is reused across frames.
     */
    private static final BiMap<Player, Entity> FAKE_ENTITIES = HashBiMap.create();
    
    private static final ResourceLocation FAKE_ENTITY_SCALE = DreadfulCurses.id("fake_entity_scale");
    
    public static boolean isFake(Entity entity)
    {
        return FAKE_ENTITIES.containsValue(entity);
    }
    
    @SubscribeEvent
    private static void onUnload(LevelEvent.Unload event)
    {
        FAKE_ENTITIES.clear();
    }
    
    @SubscribeEvent
    private static void onRemoveEntity(EntityLeaveLevelEvent event)
    {
        if(event.getEntity() instanceof Player player)
        {
            FAKE_ENTITIES.remove(player);
        }
    }
    
    @SubscribeEvent
    private static void onPrePlayerRender(RenderPlayerEvent.Pre event)
    {
        Minecraft minecraft = Minecraft.getInstance();
        
        Player player = event.getEntity();
        // An untransformed player keeps the vanilla render, and any fake entity left from an
        // earlier transformation is dropped.
        if(!player.hasData(DreadfulAttachments.TRANSFORMATION))
        {
            FAKE_ENTITIES.remove(player);
            return;
        }
        
        TransformationGeas transformationGeas = CursedGeasHelper.getGeasOf(player, TransformationGeas.class);
        if(transformationGeas == null)
        {
            FAKE_ENTITIES.remove(player);
            return;
        }
        
        EntityType<?> transformationEntityType = transformationGeas.getTransformationEntityType();
        
        // Cancelling stops the normal player model from drawing underneath the replacement.
        event.setCanceled(true);
        
        Entity entity = FAKE_ENTITIES.get(player);
        // A new fake is made on first use, or when the geas now names a different entity type, so
        // switching forms swaps the model.
        if(entity == null || entity.getType() != transformationEntityType)
        {
            entity = transformationEntityType.create(player.level());
            FAKE_ENTITIES.put(player, entity);
        }
        
        if(entity instanceof LivingEntity livingEntity)
        {
            for(EquipmentSlot slot : EquipmentSlot.values())
            {
                livingEntity.setItemSlot(slot, player.getItemBySlot(slot));
            }
        }
        
        // Both the old and the current positions are copied, so render interpolation with the
        // partial tick matches the player's movement.
        entity.xOld = player.xOld;
        entity.yOld = player.yOld;
        entity.zOld = player.zOld;
        entity.setPosRaw(player.getX(), player.getY(), player.getZ());
        entity.tickCount = player.tickCount;
        entity.setRemainingFireTicks(player.getRemainingFireTicks());
        
        if(entity instanceof LivingEntity livingEntity)
        {
            // Body yaw takes the head yaw, so the fake's body always faces where the player looks.
            livingEntity.yBodyRotO = player.yHeadRotO;
            livingEntity.yBodyRot = player.yHeadRot;
            livingEntity.yHeadRotO = player.yHeadRotO;
            livingEntity.yHeadRot = player.yHeadRot;
            livingEntity.xRotO = player.xRotO;
            livingEntity.setXRot(player.getXRot());
            livingEntity.deathTime = player.deathTime;
            livingEntity.hurtTime = player.hurtTime;
            livingEntity.walkAnimation.speedOld = player.walkAnimation.speedOld;
            livingEntity.walkAnimation.speed = player.walkAnimation.speed;
            livingEntity.walkAnimation.position = player.walkAnimation.position;
        }
        
        if(entity instanceof Mob mob)
        {
            mob.setLeftHanded(player.getMainArm() == HumanoidArm.LEFT);
        }
        
        if(entity instanceof Bat bat)
        {
            // A grounded player shows the bat resting and an airborne one shows it flying.
            // startIfStopped keeps an animation that is already running from restarting every
            // frame.
            if(player.onGround())
            {
                bat.flyAnimationState.stop();
                bat.restAnimationState.startIfStopped(entity.tickCount);
            }
            else
            {
                bat.flyAnimationState.startIfStopped(entity.tickCount);
                bat.restAnimationState.stop();
            }
        }
        
        transformationGeas.applyTransformationEntityProperties(player, entity);
        
        PoseStack pose = event.getPoseStack();
        pose.pushPose();
        
        EntityDimensions playerBB = EntityType.PLAYER.getDimensions();
        EntityDimensions entityBB = entity.getType().getDimensions();
        
        // For example, an entity 0.9 tall against a player 1.8 tall at scale 1 gives 1.8 / 0.9 =
        // 2, so the fake is drawn at player height.
        float scale = playerBB.height() / entityBB.height() * player.getScale();
        pose.scale(scale, scale, scale);
        
        // A resting bat hangs upside down, so flip it over and mirror its rotations
        if(entity instanceof Bat bat)
        {
            if(player.onGround())
            {
                // Lifting by the bounding box height before the 180 degree X rotation keeps the
                // flipped model above the player's feet instead of below them.
                pose.translate(0, entity.getBbHeight(), 0);
                pose.mulPose(Axis.XP.rotationDegrees(180));
                // These negations change the fake's stored yaw. The copy from the player rewrites
                // the yaw every frame before it is negated again, so the negations do not build
                // up.
                bat.yBodyRotO = -bat.yBodyRotO;
                bat.yBodyRot = -bat.yBodyRot;
                bat.yHeadRotO = -bat.yHeadRotO;
                bat.yHeadRot = -bat.yHeadRot;
            }
        }
        
        // Shadow rendering is turned off only for this one draw and restored right after. The
        // entity is drawn at zero offset because the pose stack is already placed at the player.
        minecraft.getEntityRenderDispatcher().setRenderShadow(false);
        minecraft.getEntityRenderDispatcher().render(
                entity,
                0,
                0,
                0,
                0,
                event.getPartialTick(),
                pose,
                event.getMultiBufferSource(),
                event.getPackedLight()
        );
        minecraft.getEntityRenderDispatcher().setRenderShadow(true);
        
        pose.popPose();
    }
    
    @SubscribeEvent
    private static void onRenderNameTag(RenderNameTagEvent event)
    {
        // Only fake bats are handled here. For another player's bat the tag is forced on and shows
        // that player's name, while the local player's own bat is left unchanged.
        if(event.getEntity() instanceof Bat entity && isFake(entity))
        {
            LocalPlayer clientPlayer      = Minecraft.getInstance().player;
            Player      transformedPlayer = FAKE_ENTITIES.inverse().get(entity);
            if(transformedPlayer != clientPlayer)
            {
                event.setCanRender(TriState.TRUE);
                event.setContent(transformedPlayer.getName());
            }
        }
    }
}
