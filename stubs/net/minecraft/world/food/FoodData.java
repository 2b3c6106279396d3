// Stand-in for Minecraft's FoodData: food level, saturation, exhaustion and the tick that spends them.
package net.minecraft.world.food;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

public class FoodData
{
	private int foodLevel = 20;
	private float saturationLevel = 5.0F;
	private float exhaustionLevel;
	private int tickTimer;

	private void add(int nutrition, float saturation)
	{
		this.foodLevel = Mth.clamp(nutrition + this.foodLevel, 0, 20);
		this.saturationLevel = Mth.clamp(saturation + this.saturationLevel, 0.0F, (float) this.foodLevel);
	}

	public void eat(int nutrition, float saturationModifier)
	{
		add(nutrition, nutrition * saturationModifier * 2.0F);
	}

	public void eat(FoodProperties properties)
	{
		add(properties.nutrition(), properties.saturation());
	}

	public void tick(Player player)
	{
		if (this.exhaustionLevel > 4.0F)
		{
			this.exhaustionLevel -= 4.0F;
			if (this.saturationLevel > 0.0F)
			{
				this.saturationLevel = Math.max(this.saturationLevel - 1.0F, 0.0F);
			}
			else
			{
				this.foodLevel = Math.max(this.foodLevel - 1, 0);
			}
		}
		boolean hurt = player.getHealth() > 0 && player.getHealth() < player.getMaxHealth();
		// Regeneration ignores the naturalRegeneration game rule, which the game checks.
		if (this.saturationLevel > 0.0F && hurt && this.foodLevel >= 20)
		{
			if (++this.tickTimer >= 10)
			{
				float spent = Math.min(this.saturationLevel, 6.0F);
				player.heal(spent / 6.0F);
				addExhaustion(spent);
				this.tickTimer = 0;
			}
		}
		else if (this.foodLevel >= 18 && hurt)
		{
			if (++this.tickTimer >= 80)
			{
				player.heal(1.0F);
				addExhaustion(6.0F);
				this.tickTimer = 0;
			}
		}
		else if (this.foodLevel <= 0)
		{
			if (++this.tickTimer >= 80)
			{
				// Starving stops at 1 health whatever the difficulty, while the game keeps Easy
				// players above 10 health and lets Hard starvation kill.
				if (player.getHealth() > 1.0F)
				{
					player.hurt(player.damageSources().starve(), 1.0F);
				}
				this.tickTimer = 0;
			}
		}
		else
		{
			this.tickTimer = 0;
		}
	}

	public void addExhaustion(float exhaustion)
	{
		this.exhaustionLevel = Math.min(this.exhaustionLevel + exhaustion, 40.0F);
	}

	public int getFoodLevel()
	{
		return this.foodLevel;
	}

	public void setFoodLevel(int foodLevel)
	{
		this.foodLevel = foodLevel;
	}

	public float getSaturationLevel()
	{
		return this.saturationLevel;
	}

	public void setSaturation(float saturation)
	{
		this.saturationLevel = saturation;
	}

	public float getExhaustionLevel()
	{
		return this.exhaustionLevel;
	}

	public void setExhaustion(float exhaustion)
	{
		this.exhaustionLevel = exhaustion;
	}
}
