// Stand-in for Minecraft's Mob: goals, a target (changed through NeoForge's target event) and handedness.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity
{
	public final GoalSelector goalSelector = new GoalSelector();
	public final GoalSelector targetSelector = new GoalSelector();
	/**
	 * A bare memory map here; Minecraft's Brain also holds sensors, activities and behaviors.
	 */
	private final Brain brain = new Brain();
	private LivingEntity target;
	private boolean leftHanded;

	protected Mob(EntityType<? extends Mob> type, Level level)
	{
		super(type, level);
		if (level != null && !level.isClientSide())
		{
			registerGoals();
		}
	}

	protected void registerGoals()
	{
	}

	public Brain getBrain()
	{
		return this.brain;
	}

	public LivingEntity getTarget()
	{
		return this.target;
	}

	public void setTarget(LivingEntity target)
	{
		LivingChangeTargetEvent event = NeoForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, target));
		if (!event.isCanceled())
		{
			this.target = event.getNewAboutToBeSetTarget();
		}
	}

	public void setLeftHanded(boolean leftHanded)
	{
		this.leftHanded = leftHanded;
	}

	@Override
	public HumanoidArm getMainArm()
	{
		return this.leftHanded ? HumanoidArm.LEFT : HumanoidArm.RIGHT;
	}

	@Override
	public void aiStep()
	{
		if (!level().isClientSide())
		{
			this.targetSelector.tick();
			this.goalSelector.tick();
		}
	}
}
