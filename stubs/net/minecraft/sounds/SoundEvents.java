// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod and its stand-ins play.
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents
{
	public static final SoundEvent BAT_AMBIENT = register("entity.bat.ambient");
	public static final SoundEvent BAT_HURT = register("entity.bat.hurt");
	public static final SoundEvent WOLF_HURT = register("entity.wolf.hurt");
	public static final SoundEvent WOLF_GROWL = register("entity.wolf.growl");
	public static final SoundEvent PLAYER_HURT = register("entity.player.hurt");
	public static final SoundEvent GENERIC_HURT = register("entity.generic.hurt");
	public static final SoundEvent GENERIC_EAT = register("entity.generic.eat");
	public static final SoundEvent GENERIC_DRINK = register("entity.generic.drink");
	public static final SoundEvent BOTTLE_FILL = register("item.bottle.fill");
	public static final SoundEvent BOTTLE_EMPTY = register("item.bottle.empty");
	public static final SoundEvent CREEPER_PRIMED = register("entity.creeper.primed");
	public static final SoundEvent SCULK_SHRIEKER_SHRIEK = register("block.sculk_shrieker.shriek");
	public static final SoundEvent WARDEN_EMERGE = register("entity.warden.emerge");
	public static final SoundEvent WITHER_SPAWN = register("entity.wither.spawn");
	public static final SoundEvent VEX_CHARGE = register("entity.vex.charge");
	public static final SoundEvent SPLASH_POTION_THROW = register("entity.splash_potion.throw");
	public static final SoundEvent LINGERING_POTION_THROW = register("entity.lingering_potion.throw");
	public static final SoundEvent ARROW_SHOOT = register("entity.arrow.shoot");

	private static SoundEvent register(String name)
	{
		ResourceLocation location = ResourceLocation.withDefaultNamespace(name);
		return Registry.register(BuiltInRegistries.SOUND_EVENT, location, SoundEvent.createVariableRangeEvent(location));
	}
}
