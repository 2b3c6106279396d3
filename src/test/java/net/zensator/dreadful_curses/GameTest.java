// The game the tests run in: the launcher's client mode, shared by every test. Each test starts from a level
// holding only the joined player, whose geasa, effects, flags, items and food are reset.
package net.zensator.dreadful_curses;

import com.sammy.malum.common.block.curiosities.soul_brazier.SoulBrazierBlockEntity;
import com.sammy.malum.common.recipe.SoulBindingRecipe;
import com.sammy.malum.core.handlers.GeasEffectHandler;
import com.sammy.malum.core.systems.geas.GeasEffect;
import com.sammy.malum.core.systems.geas.GeasEffectType;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.GameLoader;
import net.neoforged.fml.loading.mixin.MixinBoot;

import org.junit.jupiter.api.BeforeEach;

public abstract class GameTest
{
	/**
	 * The static fields start the game once, and every subclass's tests then share it.
	 */
	protected static final GameLoader.Game GAME = GameLoader.start("client");
	protected static final Minecraft CLIENT = GAME.client();
	protected static final ServerLevel LEVEL = GAME.server().overworld();
	protected static final ServerPlayer PLAYER = GAME.player();
	/**
	 * The client's own player, kept beside PLAYER so resets and tooltips can act on the client
	 * side.
	 */
	protected static final LocalPlayer LOCAL = CLIENT.player;

	@BeforeEach
	void resetGame()
	{
		// Checked before each test, so a mixin that failed to apply fails every test.
		MixinBoot.assertNoErrors();
		// The box takes in every entity near the origin; passing PLAYER excludes the player from
		// the discard.
		for (Entity entity : LEVEL.getEntities(PLAYER, new AABB(-1000, -1000, -1000, 1000, 1000, 1000)))
		{
			entity.discard();
		}
		// Removal changes the list that is being read, so the loop walks a copy. The same holds
		// for the effects below.
		for (GeasEffect geas : List.copyOf(GeasEffectHandler.getGeasEffects(PLAYER)))
		{
			GeasEffectHandler.removeGeasEffect(PLAYER, geas.type);
		}
		for (MobEffectInstance effect : List.copyOf(PLAYER.getActiveEffects()))
		{
			PLAYER.removeEffect(effect.getEffect());
		}
		// Clearing data on both players drops attachments such as the lingering curse and
		// transformation.
		PLAYER.getExistingDataTypes().forEach(PLAYER::removeData);
		LOCAL.getExistingDataTypes().forEach(LOCAL::removeData);
		for (int slot = 0; slot < PLAYER.getInventory().getContainerSize(); slot++)
		{
			PLAYER.getInventory().setItem(slot, ItemStack.EMPTY);
			LOCAL.getInventory().setItem(slot, ItemStack.EMPTY);
		}
		PLAYER.stopUsingItem();
		LOCAL.stopUsingItem();
		// These are the defaults of a fresh player: 20 food, 5 saturation and no exhaustion.
		PLAYER.getFoodData().setFoodLevel(20);
		PLAYER.getFoodData().setSaturation(5);
		PLAYER.getFoodData().setExhaustion(0);
		PLAYER.extinguishFire();
		PLAYER.invulnerableTime = 0;
		PLAYER.getAbilities().flying = false;
		PLAYER.setGameMode(GameType.SURVIVAL);
		PLAYER.setPos(0, 64, 0);
		LOCAL.setPos(0, 64, 0);
		PLAYER.setHealth(PLAYER.getMaxHealth());
		// 1000 is the vanilla morning time, so each test starts in daylight.
		LEVEL.setDayTime(1000);
		LEVEL.sounds.clear();
		LEVEL.particles.clear();
		// One tick lets both sides take in the reset before the test runs.
		tick(1);
	}

	protected static void tick(int ticks)
	{
		for (int i = 0; i < ticks; i++)
		{
			// Each tick runs the server first, then the client.
			GAME.server().tick();
			CLIENT.tick();
		}
	}

	protected static <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z)
	{
		T entity = type.create(LEVEL);
		entity.setPos(x, y, z);
		LEVEL.addFreshEntity(entity);
		return entity;
	}

	protected static ServerPlayer spawnPlayer(String name, double x, double y, double z)
	{
		ServerPlayer player = new ServerPlayer(LEVEL, name);
		player.setPos(x, y, z);
		LEVEL.addFreshEntity(player);
		return player;
	}

	// Eats the food from 10 food points, as a right click held until the food is eaten does.
	protected static int foodAfterEating(ItemStack food)
	{
		PLAYER.getFoodData().setFoodLevel(10);
		PLAYER.setItemInHand(InteractionHand.MAIN_HAND, food);
		PLAYER.useItem(InteractionHand.MAIN_HAND);
		tick(32);
		PLAYER.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		return PLAYER.getFoodData().getFoodLevel();
	}

	// Swears or forswears a geas at a soul brazier, as Malum does.
	protected static void bind(LivingEntity target, Holder<GeasEffectType> geas)
	{
		new SoulBrazierBlockEntity(new SoulBindingRecipe(geas.value())).completeSoulBinding(LEVEL, List.of(target));
	}
}
