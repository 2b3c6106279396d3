// Stand-in for Minecraft's Level: entities, time, weather, a sparse block map for sky and water checks, and
// a record of the sounds and particles played in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public abstract class Level
{
	private static final float[] MOON_BRIGHTNESS_PER_PHASE = {1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};

	public final RandomSource random = RandomSource.create();
	private final boolean isClientSide;
	private final RegistryAccess registryAccess;
	private final DamageSources damageSources;
	private final Map<Integer, Entity> entities = new LinkedHashMap<>();
	private final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
	private long gameTime;
	private long dayTime = 1000;
	private boolean raining;
	public final List<PlayedSound> sounds = new ArrayList<>();
	public final List<Object> particles = new ArrayList<>();

	public record PlayedSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch)
	{
	}

	protected Level(boolean isClientSide, RegistryAccess registryAccess)
	{
		this.isClientSide = isClientSide;
		this.registryAccess = registryAccess;
		this.damageSources = new DamageSources(registryAccess);
	}

	public boolean isClientSide()
	{
		return this.isClientSide;
	}

	public RegistryAccess registryAccess()
	{
		return this.registryAccess;
	}

	public DamageSources damageSources()
	{
		return this.damageSources;
	}

	public RandomSource getRandom()
	{
		return this.random;
	}

	public long getGameTime()
	{
		return this.gameTime;
	}

	public void setGameTime(long gameTime)
	{
		this.gameTime = gameTime;
	}

	public void setDayTime(long dayTime)
	{
		this.dayTime = dayTime;
	}

	public boolean isDay()
	{
		// The game derives day from sky darkening, so rain and thunder can shift it; this checks
		// only the time of day. Ticks 0 to 12999 of each 24000 count as day, so 1000 is day and
		// 13000 is night.
		return this.dayTime % 24000 < 13000;
	}

	public int getMoonPhase()
	{
		return (int) (this.dayTime / 24000L % 8L + 8L) % 8;
	}

	public float getMoonBrightness()
	{
		return MOON_BRIGHTNESS_PER_PHASE[getMoonPhase()];
	}

	public boolean isRaining()
	{
		return this.raining;
	}

	public void setRaining(boolean raining)
	{
		this.raining = raining;
	}

	public BlockState getBlockState(BlockPos pos)
	{
		return this.blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	public boolean setBlockAndUpdate(BlockPos pos, BlockState state)
	{
		if (state.isAir())
		{
			this.blocks.remove(pos);
		}
		else
		{
			this.blocks.put(pos, state);
		}
		return true;
	}

	// Open sky means no solid block anywhere above the position.
	public boolean canSeeSky(BlockPos pos)
	{
		// The game uses a sky-light check here. In this code only blocks stored through
		// setBlockAndUpdate count: any stored non-water block higher in the same column covers the
		// sky, and an empty map leaves every position open.
		return this.blocks.entrySet().stream().noneMatch(entry -> entry.getKey().getX() == pos.getX() && entry.getKey().getZ() == pos.getZ()
			&& entry.getKey().getY() > pos.getY() && !entry.getValue().is(Blocks.WATER));
	}

	public float getLightLevelDependentMagicValue(BlockPos pos)
	{
		// The game scales this by the light level at the position; here it is 1 for an open-sky
		// position by day and 0 in every other case.
		return canSeeSky(pos) && isDay() ? 1.0F : 0.0F;
	}

	public Entity getEntity(int id)
	{
		return this.entities.get(id);
	}

	public Iterable<Entity> entitiesForRendering()
	{
		return List.copyOf(this.entities.values());
	}

	public abstract List<? extends Player> players();

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter)
	{
		List<T> found = new ArrayList<>();
		for (Entity entity : List.copyOf(this.entities.values()))
		{
			if (type.isInstance(entity) && entity.getBoundingBox().intersects(area) && filter.test(type.cast(entity)))
			{
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	public List<Entity> getEntities(Entity except, AABB area)
	{
		return getEntitiesOfClass(Entity.class, area, entity -> entity != except);
	}

	public boolean addFreshEntity(Entity entity)
	{
		if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled())
		{
			return false;
		}
		entity.setLevel(this);
		this.entities.put(entity.getId(), entity);
		onEntityAdded(entity);
		return true;
	}

	protected void onEntityAdded(Entity entity)
	{
	}

	public void removeEntity(Entity entity)
	{
		if (this.entities.remove(entity.getId()) != null)
		{
			NeoForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
			onEntityRemoved(entity);
		}
	}

	protected void onEntityRemoved(Entity entity)
	{
	}

	public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch)
	{
		this.sounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
	}

	public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch)
	{
		playSound((Entity) except, x, y, z, sound, source, volume, pitch);
	}

	public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch)
	{
		playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
	}

	public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch)
	{
		playSound((Entity) except, pos, sound, source, volume, pitch);
	}

	public void addParticle(Object particle)
	{
		this.particles.add(particle);
	}

	public void tick()
	{
		NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(this));
		this.gameTime++;
		this.dayTime++;
		for (Entity entity : List.copyOf(this.entities.values()))
		{
			if (!entity.isRemoved() && !NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(entity)).isCanceled())
			{
				entity.tick();
				NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
			}
		}
		NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(this));
	}
}
