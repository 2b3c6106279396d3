// Stand-in for Minecraft's Entity: identity, position, size, fire, attachments (synced to clients) and the tick.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityEvent;

public abstract class Entity extends AttachmentHolder
{
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

	private final EntityType<?> type;
	private Level level;
	private int id = ENTITY_COUNTER.incrementAndGet();
	protected UUID uuid = UUID.randomUUID();
	public double xo, yo, zo, xOld, yOld, zOld;
	private Vec3 position = Vec3.ZERO;
	private Vec3 deltaMovement = Vec3.ZERO;
	private float yRot, xRot;
	public float xRotO, yRotO;
	public int tickCount;
	public int invulnerableTime;
	private boolean onGround = true;
	private boolean removed;
	private EntityDimensions dimensions;
	private AABB bb;
	protected final RandomSource random = RandomSource.create();
	private int remainingFireTicks;
	public boolean isInPowderSnow, wasInPowderSnow;
	private boolean silent, invulnerable, sprinting, swimming, glowing;
	public float fallDistance;

	public Entity(EntityType<?> type, Level level)
	{
		this.type = type;
		this.level = level;
		this.dimensions = type.getDimensions();
		setPos(0, 0, 0);
	}

	public EntityType<?> getType()
	{
		return this.type;
	}

	public Level level()
	{
		return this.level;
	}

	public void setLevel(Level level)
	{
		this.level = level;
	}

	public int getId()
	{
		return this.id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public UUID getUUID()
	{
		return this.uuid;
	}

	public void setUUID(UUID uuid)
	{
		this.uuid = uuid;
	}

	public RandomSource getRandom()
	{
		return this.random;
	}

	public DamageSources damageSources()
	{
		return this.level.damageSources();
	}

	public Component getName()
	{
		return Component.translatable(this.type.getDescriptionId());
	}

	public Vec3 position()
	{
		return this.position;
	}

	public double getX()
	{
		return this.position.x;
	}

	public double getY()
	{
		return this.position.y;
	}

	public double getZ()
	{
		return this.position.z;
	}

	public BlockPos blockPosition()
	{
		return BlockPos.containing(this.position);
	}

	public Vec3 getEyePosition()
	{
		return this.position.add(0, this.dimensions.eyeHeight(), 0);
	}

	public void setPosRaw(double x, double y, double z)
	{
		this.position = new Vec3(x, y, z);
	}

	public void setPos(double x, double y, double z)
	{
		setPosRaw(x, y, z);
		this.bb = this.dimensions.makeBoundingBox(this.position);
	}

	public void setPos(Vec3 position)
	{
		setPos(position.x, position.y, position.z);
	}

	public Vec3 getDeltaMovement()
	{
		return this.deltaMovement;
	}

	public void setDeltaMovement(Vec3 deltaMovement)
	{
		this.deltaMovement = deltaMovement;
	}

	public void push(double x, double y, double z)
	{
		this.deltaMovement = this.deltaMovement.add(x, y, z);
	}

	public float getYRot()
	{
		return this.yRot;
	}

	public void setYRot(float yRot)
	{
		this.yRot = yRot;
	}

	public float getXRot()
	{
		return this.xRot;
	}

	public void setXRot(float xRot)
	{
		this.xRot = xRot;
	}

	public Vec3 calculateViewVector(float xRot, float yRot)
	{
		float pitch = xRot * Mth.DEG_TO_RAD;
		float yaw = -yRot * Mth.DEG_TO_RAD;
		float cosYaw = Mth.cos(yaw);
		float sinYaw = Mth.sin(yaw);
		float cosPitch = Mth.cos(pitch);
		return new Vec3(sinYaw * cosPitch, -Mth.sin(pitch), cosYaw * cosPitch);
	}

	public Vec3 getLookAngle()
	{
		return calculateViewVector(getXRot(), getYRot());
	}

	public boolean onGround()
	{
		return this.onGround;
	}

	public void setOnGround(boolean onGround)
	{
		this.onGround = onGround;
	}

	public double distanceToSqr(double x, double y, double z)
	{
		return this.position.distanceToSqr(new Vec3(x, y, z));
	}

	public double distanceToSqr(Entity other)
	{
		return this.position.distanceToSqr(other.position);
	}

	public Pose getPose()
	{
		// Always standing here, while Minecraft reads the pose from synced entity data, so
		// refreshDimensions here never sees a pose change.
		return Pose.STANDING;
	}

	public EntityDimensions getDimensions(Pose pose)
	{
		return this.type.getDimensions();
	}

	public void refreshDimensions()
	{
		EntityDimensions old = this.dimensions;
		EntityEvent.Size event = NeoForge.EVENT_BUS.post(new EntityEvent.Size(this, getPose(), old, getDimensions(getPose())));
		this.dimensions = event.getNewSize();
		this.bb = this.dimensions.makeBoundingBox(this.position);
	}

	public AABB getBoundingBox()
	{
		return this.bb;
	}

	public void setBoundingBox(AABB bb)
	{
		this.bb = bb;
	}

	public float getBbWidth()
	{
		return this.dimensions.width();
	}

	public float getBbHeight()
	{
		return this.dimensions.height();
	}

	public boolean isSilent()
	{
		return this.silent;
	}

	public void setSilent(boolean silent)
	{
		this.silent = silent;
	}

	public boolean isInvulnerable()
	{
		return this.invulnerable;
	}

	public void setInvulnerable(boolean invulnerable)
	{
		this.invulnerable = invulnerable;
	}

	public boolean isSprinting()
	{
		return this.sprinting;
	}

	public void setSprinting(boolean sprinting)
	{
		this.sprinting = sprinting;
	}

	public boolean isSwimming()
	{
		return this.swimming;
	}

	public void setSwimming(boolean swimming)
	{
		this.swimming = swimming;
	}

	public boolean hasGlowingTag()
	{
		return this.glowing;
	}

	public void setGlowingTag(boolean glowing)
	{
		this.glowing = glowing;
	}

	public boolean isCurrentlyGlowing()
	{
		return this.glowing;
	}

	public int getTeamColor()
	{
		// Ignores teams, while Minecraft gives the team's colour when the entity is on a coloured
		// team.
		return 0xFFFFFF;
	}

	public boolean isAlliedTo(Entity other)
	{
		// Always false here, while Minecraft counts entities on the same team as allied.
		return false;
	}

	public boolean isInWater()
	{
		// Only a water block at the entity's feet counts here, not waterlogged blocks or fluid
		// height as in Minecraft.
		return this.level.getBlockState(blockPosition()).is(Blocks.WATER);
	}

	public boolean isInWaterRainOrBubble()
	{
		// Bubble columns are not counted here, unlike in Minecraft.
		return isInWater() || this.level.isRaining() && this.level.canSeeSky(blockPosition());
	}

	public float getLightLevelDependentMagicValue()
	{
		return this.level.getLightLevelDependentMagicValue(blockPosition());
	}

	public int getRemainingFireTicks()
	{
		return this.remainingFireTicks;
	}

	public void setRemainingFireTicks(int ticks)
	{
		this.remainingFireTicks = ticks;
	}

	public void igniteForSeconds(float seconds)
	{
		this.remainingFireTicks = Math.max(this.remainingFireTicks, Mth.floor(seconds * 20));
	}

	public void extinguishFire()
	{
		this.remainingFireTicks = 0;
	}

	public boolean isOnFire()
	{
		return this.remainingFireTicks > 0;
	}

	public boolean hurt(DamageSource source, float amount)
	{
		return false;
	}

	public SoundSource getSoundSource()
	{
		return SoundSource.NEUTRAL;
	}

	public void playSound(SoundEvent sound, float volume, float pitch)
	{
		if (!isSilent())
		{
			this.level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
		}
	}

	public boolean isRemoved()
	{
		return this.removed;
	}

	public void discard()
	{
		if (!this.removed)
		{
			this.removed = true;
			this.level.removeEntity(this);
		}
	}

	public void tick()
	{
		this.xo = this.xOld = getX();
		this.yo = this.yOld = getY();
		this.zo = this.zOld = getZ();
		this.xRotO = this.xRot;
		this.yRotO = this.yRot;
		this.tickCount++;
		if (isInWaterRainOrBubble())
		{
			extinguishFire();
		}
		if (this.remainingFireTicks > 0)
		{
			// No fire immunity is checked before this damage, unlike in Minecraft.
			if (this.remainingFireTicks % 20 == 0 && !this.level.isClientSide())
			{
				hurt(damageSources().onFire(), 1.0F);
			}
			this.remainingFireTicks--;
		}
		setPos(getX(), getY(), getZ());
	}

	// Synced attachments set on the server travel to every client that sees this entity.
	@Override
	protected void onAttachmentChanged(AttachmentType<?> type, Object value)
	{
		if (type.syncCodec() != null && this.level instanceof ServerLevel serverLevel)
		{
			serverLevel.syncAttachment(this, type, value);
		}
	}
}
