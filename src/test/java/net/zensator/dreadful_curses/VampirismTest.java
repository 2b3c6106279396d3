// Vampirism (the Sanguine and Umbral Curses) and the food rule for vampires.
package net.zensator.dreadful_curses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sammy.malum.registry.common.item.MalumItems;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.zensator.dreadful_curses.component.blood.BloodTier;

import org.junit.jupiter.api.Test;

import team.lodestar.lodestone.registry.common.LodestoneAttributes;
import top.theillusivec4.curios.api.CuriosApi;

class VampirismTest extends GameTest
{
	// The first float this seed draws passes the sunlight roll (below 1.2 / 30).
	private static boolean catchesFireInATick()
	{
		// Putting out any fire first means the result reflects only what this single tick ignites,
		// not fire left over from an earlier call or step.
		PLAYER.extinguishFire();
		PLAYER.getRandom().setSeed(217777756L);
		tick(1);
		return PLAYER.isOnFire();
	}

	// Draws the hud at 5 food, without and with the hunger effect, so every food sprite shows.
	private static List<String> foodSprites()
	{
		GuiGraphics graphics = new GuiGraphics();
		PLAYER.getFoodData().setFoodLevel(5);
		tick(1);
		// At 5 food the bar shows two full icons, one half and seven empty, so this one render
		// covers all three plain sprites.
		CLIENT.gui.render(graphics, CLIENT.getTimer());
		LOCAL.addEffect(new MobEffectInstance(MobEffects.HUNGER, 100));
		CLIENT.gui.render(graphics, CLIENT.getTimer());
		// The effect is removed again so it does not carry into the caller's later steps.
		LOCAL.removeEffect(MobEffects.HUNGER);
		// distinct and sorted make the list independent of draw order and of repeated draws, so
		// callers can compare it with an alphabetic list.
		return graphics.sprites.stream().map(ResourceLocation::toString).distinct().sorted().toList();
	}

	@Test
	void sanguineCurseSetsLifeStealAndBurnsInOpenDaylightUnlessTheRuneQuenchesIt()
	{
		bind(PLAYER, DreadfulGeasa.SANGUINE_CURSE);
		assertEquals(0.15, PLAYER.getAttributeValue(DreadfulAttributes.LIFE_STEAL), 1e-6);
		assertEquals(0.05, PLAYER.getAttributeValue(DreadfulAttributes.LIFE_FEED), 1e-6);
		assertTrue(catchesFireInATick());
		assertEquals(159, PLAYER.getRemainingFireTicks());

		// Away from the spawn, as blocks stay in the level from test to test.
		PLAYER.setPos(40, 64, 40);
		BlockPos roof = BlockPos.containing(40, 70, 40);
		// A stone block six above the player shades them, and the same passing roll then lights
		// nothing.
		LEVEL.setBlockAndUpdate(roof, Blocks.STONE.defaultBlockState());
		assertFalse(catchesFireInATick());
		LEVEL.setBlockAndUpdate(roof, Blocks.AIR.defaultBlockState());
		// 18000 is midnight in the day cycle and 1000 is morning; the time goes back to day so the
		// rune steps below run in sunlight.
		LEVEL.setDayTime(18000);
		assertFalse(catchesFireInATick());
		LEVEL.setDayTime(1000);

		// Water puts out fire anyway: the rune, which applies its effect before quenching, shows that none was lit.
		CuriosApi.getCuriosInventory(PLAYER).get().curios().add(new ItemStack(MalumItems.RUNE_OF_FIERY_EMBRACE.get()));
		LEVEL.setBlockAndUpdate(PLAYER.blockPosition(), Blocks.WATER.defaultBlockState());
		// Either a fire or the rune's fire resistance fails this check, since the water would put
		// out any fire the tick lit.
		assertFalse(catchesFireInATick() || PLAYER.hasEffect(MobEffects.FIRE_RESISTANCE));
		LEVEL.setBlockAndUpdate(PLAYER.blockPosition(), Blocks.AIR.defaultBlockState());
		// On dry land the same roll leaves the player unlit while the rune grants fire resistance.
		assertFalse(catchesFireInATick());
		assertTrue(PLAYER.hasEffect(MobEffects.FIRE_RESISTANCE));
	}

	@Test
	void hungerBarDrawsTheVampireSpritesOnlyForVampires()
	{
		// The names are in alphabetic order to match the sorted list that foodSprites returns.
		List<String> sprites = List.of("empty", "empty_hunger", "full", "full_hunger", "half", "half_hunger");
		assertEquals(sprites.stream().map("minecraft:hud/food_"::concat).toList(), foodSprites());
		bind(PLAYER, DreadfulGeasa.SANGUINE_CURSE);
		tick(1);
		assertEquals(sprites.stream().map("dreadful_curses:hud/vampirism_food_"::concat).toList(), foodSprites());
	}

	@Test
	void onlyBloodFeedsAVampire()
	{
		// Night keeps the curse's sunlight burn out of this test.
		LEVEL.setDayTime(18000);
		ItemStack blood = new ItemStack(DreadfulItems.BLOOD_BOTTLE);
		// The bottle gets the mortal tier from the level's blood tier registry; orElseThrow fails
		// the test at once if that tier is missing.
		blood.set(DreadfulComponents.BLOOD_TIER, LEVEL.registryAccess().registryOrThrow(BloodTier.KEY).getHolder(DreadfulCurses.id("mortal")).orElseThrow());
		assertEquals(13, foodAfterEating(new ItemStack(Items.BEEF)));
		bind(PLAYER, DreadfulGeasa.SANGUINE_CURSE);
		assertEquals(10, foodAfterEating(new ItemStack(Items.BEEF)));
		assertEquals(18, foodAfterEating(blood));
	}

	@Test
	void umbralCurseHidesFromUndeadUnlessStruckSpeedsHungerAndSetsGolemsOnIt()
	{
		LEVEL.setDayTime(18000);
		bind(PLAYER, DreadfulGeasa.SANGUINE_CURSE);
		bind(PLAYER, DreadfulGeasa.UMBRAL_CURSE);
		// With Umbral bound over Sanguine, life steal rises from 0.15 to 0.25 and life feed from
		// 0.05 to 0.1, compared with Sanguine alone in the first test.
		assertEquals(0.25, PLAYER.getAttributeValue(DreadfulAttributes.LIFE_STEAL), 1e-6);
		assertEquals(0.1, PLAYER.getAttributeValue(DreadfulAttributes.LIFE_FEED), 1e-6);

		IronGolem golem = spawn(EntityType.IRON_GOLEM, 3, 64, 0);
		// A hundred ticks gives the golem's AI time to choose a target.
		tick(100);
		assertSame(PLAYER, golem.getTarget());
		golem.discard();
		Zombie zombie = spawn(EntityType.ZOMBIE, 3, 64, 0);
		zombie.setTarget(PLAYER);
		// The zombie refuses the player as a target until the player has struck it.
		assertNull(zombie.getTarget());
		PLAYER.attack(zombie);
		zombie.setTarget(PLAYER);
		assertSame(PLAYER, zombie.getTarget());
		zombie.discard();

		// Starving hurts every 20 ticks instead of 80, and regenerating at 18 food heals every 40.
		PLAYER.getFoodData().setFoodLevel(0);
		tick(20);
		// One starvation hit within the 20 ticks takes the player from 20 to 19 health.
		assertEquals(19, PLAYER.getHealth());
		PLAYER.getFoodData().setFoodLevel(18);
		// Zero saturation keeps healing on the slower food-based path, so the 40 ticks yield
		// exactly one point, from 10 to 11.
		PLAYER.getFoodData().setSaturation(0);
		PLAYER.setHealth(10);
		tick(40);
		assertEquals(11, PLAYER.getHealth());
	}

	@Test
	void batFormFliesAndCutsHealthDamageAndSizeKeepingTheHealthFraction()
	{
		LEVEL.setDayTime(18000);
		bind(PLAYER, DreadfulGeasa.SANGUINE_CURSE);
		bind(PLAYER, DreadfulGeasa.UMBRAL_CURSE);
		PLAYER.getFoodData().setFoodLevel(10);
		PLAYER.setHealth(10);
		PLAYER.setOnGround(false);
		// Read before the asserts, so that the base value and the flight are put back even when one fails.
		PLAYER.getAttribute(LodestoneAttributes.MAGIC_DAMAGE).setBaseValue(10);
		// The transformation key is found by the end of its name and clicked, as a key press would
		// be.
		CLIENT.keyMappings.stream().filter(mapping -> mapping.getName().endsWith("toggle_transformation")).findFirst().orElseThrow().click();
		tick(1);
		List<Object> form = List.of(PLAYER.getAbilities().flying, (float) PLAYER.getAttributeValue(NeoForgeMod.CREATIVE_FLIGHT), PLAYER.getMaxHealth(), PLAYER.getHealth(),
			(float) PLAYER.getAttributeValue(Attributes.ATTACK_DAMAGE), (float) PLAYER.getAttributeValue(LodestoneAttributes.MAGIC_DAMAGE), PLAYER.getScale());
		PLAYER.getAttribute(LodestoneAttributes.MAGIC_DAMAGE).setBaseValue(0);
		PLAYER.getAbilities().flying = false;
		PLAYER.setOnGround(true);
		// Health keeps its fraction: 10 of 20 becomes 3 of a 6 maximum, a half both times; scale
		// halves to 0.5 and creative flight reads 1.
		assertEquals(List.of(true, 1F, 6F, 3F, 0.3F, 3F, 0.5F), form);
		LEVEL.setDayTime(1000);
		// The form is not toggled back, so this checks daylight while the player is still
		// transformed.
		assertFalse(catchesFireInATick());
	}
}
