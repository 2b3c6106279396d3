// Stand-in for NeoForge's CriticalHitEvent: posted when a player's melee hit decides whether it is a crit.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CriticalHitEvent extends PlayerEvent
{
	private final Entity target;
	private final boolean vanillaCritical;
	private float damageMultiplier;
	private boolean criticalHit;

	public CriticalHitEvent(Player player, Entity target, float damageMultiplier, boolean vanillaCritical)
	{
		super(player);
		this.target = target;
		this.damageMultiplier = damageMultiplier;
		this.vanillaCritical = vanillaCritical;
		this.criticalHit = vanillaCritical;
	}

	public Entity getTarget()
	{
		return this.target;
	}

	public boolean isCriticalHit()
	{
		return this.criticalHit;
	}

	public void setCriticalHit(boolean criticalHit)
	{
		this.criticalHit = criticalHit;
	}

	public float getDamageMultiplier()
	{
		return this.damageMultiplier;
	}

	public void setDamageMultiplier(float damageMultiplier)
	{
		this.damageMultiplier = damageMultiplier;
	}
}
