// Stand-in for Minecraft's TamableAnimal: an animal with an owner, allied to it.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal
{
	private UUID ownerUUID;

	protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level)
	{
		super(type, level);
	}

	/**
	 * Only records the owner; isTame reads that, where Minecraft keeps a separate tame flag.
	 */
	public void tame(Player player)
	{
		this.ownerUUID = player.getUUID();
	}

	public boolean isTame()
	{
		return this.ownerUUID != null;
	}

	public UUID getOwnerUUID()
	{
		return this.ownerUUID;
	}

	public boolean isOwnedBy(LivingEntity entity)
	{
		return entity != null && entity.getUUID().equals(this.ownerUUID);
	}

	@Override
	public boolean isAlliedTo(Entity other)
	{
		return isTame() && (other.getUUID().equals(this.ownerUUID) || other instanceof TamableAnimal animal && this.ownerUUID.equals(animal.getOwnerUUID()));
	}
}
