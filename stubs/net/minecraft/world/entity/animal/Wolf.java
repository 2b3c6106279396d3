// Stand-in for Minecraft's Wolf: a tamable animal with a variant and anger.
package net.minecraft.world.entity.animal;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal
{
	/**
	 * Plain fields here; the game stores both in synced entity data.
	 */
	private Holder<WolfVariant> variant;
	private int remainingPersistentAngerTime;

	public Wolf(EntityType<? extends Wolf> type, Level level)
	{
		super(type, level);
	}

	public void setVariant(Holder<WolfVariant> variant)
	{
		this.variant = variant;
	}

	public void setRemainingPersistentAngerTime(int time)
	{
		this.remainingPersistentAngerTime = time;
	}
}
