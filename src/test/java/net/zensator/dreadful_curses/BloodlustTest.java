// The Bloodlust dagger, its blood and its bottles.
package net.zensator.dreadful_curses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.zensator.dreadful_curses.component.blood.BloodContainer;
import net.zensator.dreadful_curses.component.blood.BloodTier;

import org.junit.jupiter.api.Test;

import team.lodestar.lodestone.helpers.DamageTypeHelper;
import team.lodestar.lodestone.registry.common.LodestoneAttributes;

/**
 * Each test works on the game, LEVEL and PLAYER that GameTest shares, with the player reset and
 * standing at 0, 64, 0.
 */
class BloodlustTest extends GameTest
{
	/**
	 * Looks the tier up by the mod's id in the level's registry, so a tier name that is not
	 * registered fails the test at once through orElseThrow.
	 */
	private static Holder<BloodTier> tier(String name)
	{
		return LEVEL.registryAccess().registryOrThrow(BloodTier.KEY).getHolder(DreadfulCurses.id(name)).orElseThrow();
	}

	/**
	 * A null tier gives a dagger with no BLOOD_CONTAINER at all, which the tests use as the empty
	 * dagger; the amount is then ignored.
	 */
	private static ItemStack dagger(String tier, int amount)
	{
		ItemStack dagger = new ItemStack(DreadfulItems.BLOODLUST);
		if (tier != null)
		{
			dagger.set(DreadfulComponents.BLOOD_CONTAINER, new BloodContainer(tier(tier), amount));
		}
		return dagger;
	}

	/**
	 * Turns the container into one string such as "mortal 4", or null when the stack has none, so
	 * a single assertEquals checks both tier and amount.
	 */
	private static String blood(ItemStack stack)
	{
		BloodContainer container = stack.get(DreadfulComponents.BLOOD_CONTAINER);
		return container == null ? null : container.tier().getKey().location().getPath() + " " + container.amount();
	}

	/**
	 * Spawns one block east of the player, close enough for PLAYER.attack to land.
	 */
	private static <T extends LivingEntity> T mob(EntityType<T> type)
	{
		return spawn(type, 1, 64, 0);
	}

	private static void hit(LivingEntity target)
	{
		// Without this, the invulnerability left by the last hit would swallow the next one, since
		// the tests strike several times within the same tick.
		target.invulnerableTime = 0;
		PLAYER.attack(target);
	}

	/**
	 * A villager starts at 20 health. The first hit leaves 16, so it dealt 4, and
	 * BLOOD_ACCUMULATED records those same 4. Healing 1 takes 1 back off, leaving 3. Four more
	 * hits kill it. The dagger then stores "mortal 4" and has taken 5 durability damage, one for
	 * each of the five hits.
	 */
	@Test
	void hitsFillTheTargetsBloodHealingDrainsItAndTheKillingBlowStoresItInTheDagger()
	{
		PLAYER.setItemInHand(InteractionHand.MAIN_HAND, dagger(null, 0));
		LivingEntity villager = mob(EntityType.VILLAGER);
		hit(villager);
		assertEquals(16, villager.getHealth());
		assertEquals(4, villager.getData(DreadfulAttachments.BLOOD_ACCUMULATED));
		villager.heal(1);
		assertEquals(3, villager.getData(DreadfulAttachments.BLOOD_ACCUMULATED));
		for (int i = 0; i < 4; i++)
		{
			hit(villager);
		}
		assertTrue(villager.isDeadOrDying());
		assertEquals("mortal 4", blood(PLAYER.getMainHandItem()));
		assertEquals(5, PLAYER.getMainHandItem().getDamageValue());
	}

	/**
	 * At 2 health a single hit is the killing blow, so this returns what an empty dagger stores
	 * from that kill.
	 */
	private static String stored(LivingEntity target)
	{
		PLAYER.setItemInHand(InteractionHand.MAIN_HAND, dagger(null, 0));
		target.setHealth(2);
		hit(target);
		return blood(PLAYER.getMainHandItem());
	}

	@Test
	void aPhysicalKillStoresTheStrongestMatchingTierOrNoneAndOtherTiersGoToTheOffHand()
	{
		Wolf own = mob(EntityType.WOLF);
		own.tame(PLAYER);
		// The predicate with Optional.of(false) matches only wolves the player does not own: the
		// tamed wolf gives false and the wild one true.
		BloodTier.EntityPredicate notOwned = new BloodTier.EntityPredicate(Optional.empty(), Optional.of(false));
		assertEquals(List.of(false, true), Stream.of(own, mob(EntityType.WOLF)).map(target -> notOwned.matches(PLAYER, target)).toList());
		// One kill each gives bestial for the pig, mortal for the villager, innocent for the owned
		// wolf, bestial for the wild wolf and legendary for the warden; the skeleton matches no
		// tier and stores nothing.
		assertEquals(Arrays.asList("bestial 1", "mortal 1", "innocent 1", "bestial 1", "legendary 1", null), Stream.of(mob(EntityType.PIG), mob(EntityType.VILLAGER), own,
			mob(EntityType.WOLF), mob(EntityType.WARDEN), mob(EntityType.SKELETON)).map(BloodlustTest::stored).toList());

		PLAYER.setItemInHand(InteractionHand.MAIN_HAND, dagger(null, 0));
		LivingEntity pig = mob(EntityType.PIG);
		hit(pig);
		// The hit marks the pig, but the killing blow is magic damage, so nothing is stored.
		pig.hurt(DamageTypeHelper.create(LEVEL, DamageTypes.MAGIC, PLAYER), 100);
		assertTrue(pig.isDeadOrDying());
		assertNull(blood(PLAYER.getMainHandItem()));

		// The main hand already holds mortal blood. The villager's mortal blood adds to it, making
		// 2, while the warden's legendary blood goes to the empty off-hand dagger.
		PLAYER.setItemInHand(InteractionHand.OFF_HAND, dagger(null, 0));
		PLAYER.setItemInHand(InteractionHand.MAIN_HAND, dagger("mortal", 1));
		for (LivingEntity target : List.of(mob(EntityType.VILLAGER), mob(EntityType.WARDEN)))
		{
			target.setHealth(2);
			hit(target);
		}
		assertEquals("mortal 2", blood(PLAYER.getMainHandItem()));
		assertEquals("legendary 1", blood(PLAYER.getOffhandItem()));
		PLAYER.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
	}

	@Test
	void storedBloodAddsMagicDamageByFullnessThatAlsoFillsBloodAndCritsDouble()
	{
		// 32 of 64 units, half full, gives 2 magic damage through the attribute.
		PLAYER.setItemInHand(InteractionHand.MAIN_HAND, dagger("mortal", 32));
		assertEquals(2, PLAYER.getAttributeValue(LodestoneAttributes.MAGIC_DAMAGE));
		LivingEntity villager = mob(EntityType.VILLAGER);
		// A positive fall distance while off the ground makes the next attack a critical hit. Both
		// are restored so the player is not left falling.
		PLAYER.fallDistance = 1;
		PLAYER.setOnGround(false);
		hit(villager);
		PLAYER.fallDistance = 0;
		PLAYER.setOnGround(true);
		// 10 damage in all, and BLOOD_ACCUMULATED counts all 10, so the added magic damage fills
		// the target's blood as well.
		assertEquals(10, villager.getHealth());
		assertEquals(10, villager.getData(DreadfulAttachments.BLOOD_ACCUMULATED));
	}

	@Test
	void rightClickedGlassBottlesFillOneAUnitAndBloodBottlesPourInTheRestGoingToTheInventoryOrTheGround()
	{
		Inventory inventory = PLAYER.getInventory();
		// Slots 0 to 40 cover the 36 main slots, the armour and the off hand.
		IntStream.range(0, 41).forEach(slot -> inventory.setItem(slot, ItemStack.EMPTY));
		InventoryMenu menu = new InventoryMenu(PLAYER);
		inventory.setItem(5, dagger("mortal", 3));
		menu.setCarried(new ItemStack(Items.GLASS_BOTTLE, 4));
		// Button 1 is a right click. The 3 units fill 3 of the 4 carried bottles, one unit each,
		// leaving 1 bottle carried and the dagger emptied; the filled mortal bottles land in slot
		// 0.
		menu.clicked(5, 1);
		assertEquals(1, menu.getCarried().getCount());
		assertNull(blood(inventory.getItem(5)));
		assertEquals(3, inventory.getItem(0).getCount());
		assertEquals("mortal", inventory.getItem(0).get(DreadfulComponents.BLOOD_TIER).getKey().location().getPath());

		menu.setCarried(inventory.getItem(5));
		inventory.setItem(5, ItemStack.EMPTY);
		// Right-clicking the 3 bottles pours all of them back, giving "mortal 3", and leaves 3
		// glass bottles in slot 0.
		menu.clicked(0, 1);
		assertEquals("mortal 3", blood(menu.getCarried()));
		assertEquals(3, inventory.getItem(0).getCount());
		assertTrue(inventory.getItem(0).is(Items.GLASS_BOTTLE));

		// At 62 of 64 only 2 of the 3 bottles fit, so 1 stays in slot 0. Slots 1 to 35 are filled
		// first so the 2 emptied glass bottles find no room and drop as one item entity beside the
		// player.
		menu.setCarried(dagger("mortal", 62));
		inventory.setItem(0, new ItemStack(DreadfulItems.BLOOD_BOTTLE, 3));
		inventory.getItem(0).set(DreadfulComponents.BLOOD_TIER, tier("mortal"));
		IntStream.range(1, 36).forEach(slot -> inventory.setItem(slot, dagger(null, 0)));
		menu.clicked(0, 1);
		assertEquals("mortal 64", blood(menu.getCarried()));
		assertEquals(1, inventory.getItem(0).getCount());
		assertEquals(2, LEVEL.getEntitiesOfClass(ItemEntity.class, PLAYER.getBoundingBox().inflate(2), item -> item.getItem().is(Items.GLASS_BOTTLE)).get(0).getItem().getCount());
		IntStream.range(0, 36).forEach(slot -> inventory.setItem(slot, ItemStack.EMPTY));
	}

	@Test
	void itsTooltipShowsTheBloodRowAndItsLinesAndCreativePlayersCannotBreakBlocksWithIt()
	{
		ItemStack dagger = dagger("mortal", 32);
		GuiGraphics graphics = new GuiGraphics();
		// The test font records each line it draws; clearing it first keeps only this tooltip's
		// lines.
		CLIENT.font.drawn.clear();
		graphics.renderTooltip(CLIENT.font, dagger.getTooltipLines(Item.TooltipContext.EMPTY, LOCAL, TooltipFlag.NORMAL), dagger.getTooltipImage(), 0, 0);
		assertEquals(List.of("Bloodlust", " Half health targets are critically hit", "", "When held:", " Absorbs blood and scales magic damage", "32 / 64 : Mortal"),
			CLIENT.font.drawn.stream().map(Component::getString).toList());
		// The first item drawn in the tooltip is the blood row's icon, carrying the dagger's
		// mortal tier.
		assertEquals(tier("mortal"), graphics.items.get(0).get(DreadfulComponents.BLOOD_TIER));

		BlockPos pos = new BlockPos(0, 70, 0);
		LEVEL.setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
		PLAYER.setItemInHand(InteractionHand.MAIN_HAND, dagger);
		PLAYER.setGameMode(GameType.CREATIVE);
		// In creative the held dagger cannot break the stone; the same break succeeds in survival.
		assertFalse(PLAYER.gameMode.destroyBlock(pos));
		PLAYER.setGameMode(GameType.SURVIVAL);
		assertTrue(PLAYER.gameMode.destroyBlock(pos));
	}
}
