// Stand-in for NeoForge's LivingChangeTargetEvent: posted when a mob is about to change its target.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingChangeTargetEvent extends LivingEvent implements ICancellableEvent
{
	private final LivingEntity originalTarget;
	private LivingEntity newTarget;

	public LivingChangeTargetEvent(LivingEntity entity, LivingEntity originalTarget)
	{
		super(entity);
		this.originalTarget = originalTarget;
		this.newTarget = originalTarget;
	}

	public LivingEntity getNewAboutToBeSetTarget()
	{
		return this.newTarget;
	}

	public void setNewAboutToBeSetTarget(LivingEntity target)
	{
		this.newTarget = target;
	}
}
