/*
 * Generates the mod's recipes: one shaped recipe for the encyclopedia, spirit infusions that turn
 * Malum or vanilla items into the mod's items, and soul binding recipes that create the mod's
 * geasa. buildRecipes writes the item recipes first and then calls geasa. geasa uses the registry
 * lookup to resolve blood tier holders, so blood bottle ingredients can be matched by tier. Every
 * builder ends with save or offerTo on the shared output, and a builder that is never saved emits
 * nothing.
 */
package net.zensator.dreadful_curses.datagen.server.provider;

import com.sammy.malum.datagen.recipe.builder.SoulBindingRecipeBuilder;
import com.sammy.malum.datagen.recipe.builder.SpiritInfusionRecipeBuilder;
import com.sammy.malum.registry.common.item.MalumItems;
import com.sammy.malum.registry.common.magic.MalumSpiritTypes;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.crafting.DataComponentIngredient;
import net.neoforged.neoforge.common.crafting.SizedIngredient;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.zensator.dreadful_curses.DreadfulComponents;
import net.zensator.dreadful_curses.DreadfulCurses;
import net.zensator.dreadful_curses.DreadfulGeasa;
import net.zensator.dreadful_curses.DreadfulItems;
import net.zensator.dreadful_curses.component.blood.BloodTier;
import net.zensator.dreadful_curses.datagen.builtin.BuiltinBloodTiers;
import net.zensator.tesseract.neoforge.compat.vanilla.recipe.ShapedRecipeBuilder;

public final class RecipesDatagenProvider
	extends RecipeProvider
{
	public RecipesDatagenProvider(GatherDataEvent event)
	{
		// Unlike the tag providers, this one passes no mod id or existing-file helper to its
		// superclass; it only needs the pack output and the lookup provider.
		super(event.getGenerator().getPackOutput(), event.getLookupProvider());
	}
	
	@Override
	protected void buildRecipes(RecipeOutput recipeOutput, HolderLookup.Provider registryAccess)
	{
		// A two-by-two grid: book top left, any candle top right, sapball bottom left, and either
		// skull bottom right. The recipe id is given explicitly through DreadfulCurses.id.
		new ShapedRecipeBuilder()
			.define('B', MalumItems.ENCYCLOPEDIA_ESOTERICA.get())
			.define('C', ItemTags.CANDLES)
			.define('S', MalumItems.CURSED_SAPBALL.get())
			.define('H', Items.SKELETON_SKULL, Items.WITHER_SKELETON_SKULL)
			.pattern("BC")
			.pattern("SH")
			.output(DreadfulItems.ENCYCLOPEDIA_OF_CURSES, 1)
			.offerTo(recipeOutput, DreadfulCurses.id("encyclopedia_of_curses"));
		
		// The first item and count are the input and the second are the output. Here one fused
		// consciousness becomes one cursed resonance, which the umbral and lycan curse bindings
		// below use as their base.
		new SpiritInfusionRecipeBuilder(
			MalumItems.FUSED_CONSCIOUSNESS.get(), 1,
			DreadfulItems.CURSED_RESONANCE.asItem(), 1
		)
			.addSpirit(MalumSpiritTypes.WICKED_SPIRIT, 32)
			.addSpirit(MalumSpiritTypes.ELDRITCH_SPIRIT, 16)
			.addExtraItem(Items.NETHER_STAR, 1)
			.addExtraItem(MalumItems.MALIGNANT_PEWTER_INGOT.get(), 4)
			.addExtraItem(MalumItems.CURSED_SAPBALL.get(), 32)
			.addExtraItem(MalumItems.VOID_SALTS.get(), 64)
			.addExtraItem(MalumItems.MNEMONIC_FRAGMENT.get(), 16)
			.save(recipeOutput);
		
		// Bloodlust starts from a plain iron sword and needs three spirit types and three extra
		// items.
		new SpiritInfusionRecipeBuilder(
			Items.IRON_SWORD, 1,
			DreadfulItems.BLOODLUST.asItem(), 1
		)
			.addSpirit(MalumSpiritTypes.SACRED_SPIRIT, 16)
			.addSpirit(MalumSpiritTypes.WICKED_SPIRIT, 16)
			.addSpirit(MalumSpiritTypes.AQUEOUS_SPIRIT, 8)
			.addExtraItem(MalumItems.REFINED_SOULSTONE.get(), 16)
			.addExtraItem(MalumItems.LIVING_FLESH.get(), 4)
			.addExtraItem(MalumItems.HALLOWED_GOLD_INGOT.get(), 2)
			.save(recipeOutput);
		
		// The medallion starts from an ender eye and needs four spirit types, with wicked spirit
		// the smallest amount at 4.
		new SpiritInfusionRecipeBuilder(
			Items.ENDER_EYE, 1,
			DreadfulItems.MEDALLION_OF_THE_HUNTSMANS_THIRD_EYE.asItem(), 1
		)
			.addSpirit(MalumSpiritTypes.SACRED_SPIRIT, 16)
			.addSpirit(MalumSpiritTypes.ARCANE_SPIRIT, 16)
			.addSpirit(MalumSpiritTypes.ELDRITCH_SPIRIT, 8)
			.addSpirit(MalumSpiritTypes.WICKED_SPIRIT, 4)
			.addExtraItem(MalumItems.HALLOWED_GOLD_INGOT.get(), 16)
			.addExtraItem(MalumItems.CTHONIC_GOLD_FRAGMENT.get(), 4)
			.addExtraItem(MalumItems.WARP_FLUX.get(), 2)
			.save(recipeOutput);
		
		// The four shifter's bane recipes share a honey bottle base, the same sacred and infernal
		// spirits, and one each of auric embers and void salts. Each stronger form raises aqueous
		// spirit by one and adds one more extra item: aqueous goes 2, 3, 4, 5 from bottle to
		// arrow.
		new SpiritInfusionRecipeBuilder(
			Items.HONEY_BOTTLE, 1,
			DreadfulItems.SHIFTERS_BANE_BOTTLE.asItem(), 2
		)
			.addSpirit(MalumSpiritTypes.AQUEOUS_SPIRIT, 2)
			.addSpirit(MalumSpiritTypes.SACRED_SPIRIT, 2)
			.addSpirit(MalumSpiritTypes.INFERNAL_SPIRIT, 2)
			.addExtraItem(MalumItems.AURIC_EMBERS.get(), 1)
			.addExtraItem(MalumItems.VOID_SALTS.get(), 1)
			.save(recipeOutput);
		// The splash form raises aqueous spirit to 3 and adds one gunpowder; it still yields two
		// bottles.
		new SpiritInfusionRecipeBuilder(
			Items.HONEY_BOTTLE, 1,
			DreadfulItems.SHIFTERS_BANE_SPLASH_BOTTLE.asItem(), 2
		)
			.addSpirit(MalumSpiritTypes.AQUEOUS_SPIRIT, 3)
			.addSpirit(MalumSpiritTypes.SACRED_SPIRIT, 2)
			.addSpirit(MalumSpiritTypes.INFERNAL_SPIRIT, 2)
			.addExtraItem(MalumItems.AURIC_EMBERS.get(), 1)
			.addExtraItem(MalumItems.VOID_SALTS.get(), 1)
			.addExtraItem(Items.GUNPOWDER, 1)
			.save(recipeOutput);
		// The lingering form keeps the splash inputs, raises aqueous spirit to 4 and adds dragon's
		// breath.
		new SpiritInfusionRecipeBuilder(
			Items.HONEY_BOTTLE, 1,
			DreadfulItems.SHIFTERS_BANE_LINGERING_BOTTLE.asItem(), 2
		)
			.addSpirit(MalumSpiritTypes.AQUEOUS_SPIRIT, 4)
			.addSpirit(MalumSpiritTypes.SACRED_SPIRIT, 2)
			.addSpirit(MalumSpiritTypes.INFERNAL_SPIRIT, 2)
			.addExtraItem(MalumItems.AURIC_EMBERS.get(), 1)
			.addExtraItem(MalumItems.VOID_SALTS.get(), 1)
			.addExtraItem(Items.GUNPOWDER, 1)
			.addExtraItem(Items.DRAGON_BREATH, 1)
			.save(recipeOutput);
		// The arrow form yields 16, the same as the 16 arrows among its extra items, and raises
		// aqueous spirit to 5.
		new SpiritInfusionRecipeBuilder(
			Items.HONEY_BOTTLE, 1,
			DreadfulItems.SHIFTERS_BANE_ARROW.asItem(), 16
		)
			.addSpirit(MalumSpiritTypes.AQUEOUS_SPIRIT, 5)
			.addSpirit(MalumSpiritTypes.SACRED_SPIRIT, 2)
			.addSpirit(MalumSpiritTypes.INFERNAL_SPIRIT, 2)
			.addExtraItem(Items.ARROW, 16)
			.addExtraItem(MalumItems.AURIC_EMBERS.get(), 1)
			.addExtraItem(MalumItems.VOID_SALTS.get(), 1)
			.addExtraItem(Items.GUNPOWDER, 1)
			.addExtraItem(Items.DRAGON_BREATH, 1)
			.save(recipeOutput);
		
		// Runs after the item recipes and writes to the same output, using the same registry
		// lookup.
		geasa(recipeOutput, registryAccess);
	}
	
	private void geasa(RecipeOutput recipeOutput, HolderLookup.Provider registryAccess)
	{
		// lookupOrThrow fails the whole recipe run if the blood tier registry is not present in
		// the lookup provider.
		HolderLookup.RegistryLookup<BloodTier> bloodTiers = registryAccess.lookupOrThrow(BloodTier.KEY);
		
		// Each getOrThrow turns a built-in tier key into a holder. A missing tier throws here
		// rather than producing an ingredient that could match no bottle.
		Holder.Reference<BloodTier> mortalBlood = bloodTiers.getOrThrow(BuiltinBloodTiers.getKey(BuiltinBloodTiers.MORTAL));
		Holder.Reference<BloodTier> innocentBlood = bloodTiers.getOrThrow(BuiltinBloodTiers.getKey(BuiltinBloodTiers.INNOCENT));
		Holder.Reference<BloodTier> legendaryBlood = bloodTiers.getOrThrow(BuiltinBloodTiers.getKey(BuiltinBloodTiers.LEGENDARY));
		
		// A soul binding takes a base item with its count and the geas it creates. The oath needs
		// four steel platings, three spirits at 32 each, and two kinds of gold.
		new SoulBindingRecipeBuilder(
			MalumItems.SOUL_STAINED_STEEL_PLATING.get(), 4,
			DreadfulGeasa.OATH_OF_THE_MONSTER_HUNTER
		)
			.addSpirit(MalumSpiritTypes.SACRED_SPIRIT, 32)
			.addSpirit(MalumSpiritTypes.EARTHEN_SPIRIT, 32)
			.addSpirit(MalumSpiritTypes.INFERNAL_SPIRIT, 32)
			.addExtraItem(MalumItems.HALLOWED_GOLD_INGOT.get(), 16)
			.addExtraItem(MalumItems.CTHONIC_GOLD.get(), 8)
			.save(recipeOutput);
		
		// Needs 16 blood bottles whose blood tier component holds the mortal tier. Passing false
		// makes the match non-strict, so other components on a bottle are ignored and only that
		// tier has to be present.
		new SoulBindingRecipeBuilder(
			MalumItems.IMITATION_FLESH.get(), 16,
			DreadfulGeasa.SANGUINE_CURSE
		)
			.addSpirit(MalumSpiritTypes.WICKED_SPIRIT, 32)
			.addSpirit(MalumSpiritTypes.ARCANE_SPIRIT, 32)
			.addExtraItem(MalumItems.IMITATION_HEART.get(), 8)
			.addExtraItem(MalumItems.NULL_SLATE.get(), 8)
			.addExtraItem(
				new SizedIngredient(
					DataComponentIngredient.of(
						false, DreadfulComponents.BLOOD_TIER,
						mortalBlood, DreadfulItems.BLOOD_BOTTLE
					),
					16
				)
			)
			.save(recipeOutput);
		
		// Starts from one cursed resonance and takes two separate bottle ingredients: 32 bottles
		// of innocent blood and 16 of legendary blood, each matched only on its tier component.
		new SoulBindingRecipeBuilder(
			DreadfulItems.CURSED_RESONANCE.asItem(), 1,
			DreadfulGeasa.UMBRAL_CURSE
		)
			.addSpirit(MalumSpiritTypes.WICKED_SPIRIT, 64)
			.addSpirit(MalumSpiritTypes.ARCANE_SPIRIT, 64)
			.addSpirit(MalumSpiritTypes.ELDRITCH_SPIRIT, 64)
			.addExtraItem(MalumItems.IMITATION_FLESH.get(), 64)
			.addExtraItem(MalumItems.IMITATION_HEART.get(), 32)
			.addExtraItem(
				new SizedIngredient(
					DataComponentIngredient.of(
						false, DreadfulComponents.BLOOD_TIER,
						innocentBlood, DreadfulItems.BLOOD_BOTTLE
					),
					32
				)
			)
			.addExtraItem(
				new SizedIngredient(
					DataComponentIngredient.of(
						false, DreadfulComponents.BLOOD_TIER,
						legendaryBlood, DreadfulItems.BLOOD_BOTTLE
					),
					16
				)
			)
			.save(recipeOutput);
		
		// The lunar curse uses no blood. It takes grim talc as its base with wicked and aerial
		// spirits, plus weave, slate, gluttony and ghast tears.
		new SoulBindingRecipeBuilder(
			MalumItems.GRIM_TALC.get(), 8,
			DreadfulGeasa.LUNAR_CURSE
		)
			.addSpirit(MalumSpiritTypes.WICKED_SPIRIT, 32)
			.addSpirit(MalumSpiritTypes.AERIAL_SPIRIT, 32)
			.addExtraItem(MalumItems.ASTRAL_WEAVE.get(), 8)
			.addExtraItem(MalumItems.NULL_SLATE.get(), 8)
			.addExtraItem(MalumItems.CONCENTRATED_GLUTTONY.get(), 16)
			.addExtraItem(Items.GHAST_TEAR, 8)
			.save(recipeOutput);
		
		// Like the umbral curse, this starts from one cursed resonance with three spirits at 64
		// each. Its gluttony and ghast tears are double the lunar curse's: 16 becomes 32, and 8
		// becomes 16.
		new SoulBindingRecipeBuilder(
			DreadfulItems.CURSED_RESONANCE.asItem(), 1,
			DreadfulGeasa.LYCAN_CURSE
		)
			.addSpirit(MalumSpiritTypes.WICKED_SPIRIT, 64)
			.addSpirit(MalumSpiritTypes.AERIAL_SPIRIT, 64)
			.addSpirit(MalumSpiritTypes.ELDRITCH_SPIRIT, 64)
			.addExtraItem(MalumItems.GRIM_TALC.get(), 32)
			.addExtraItem(MalumItems.WIND_NUCLEUS.get(), 16)
			.addExtraItem(MalumItems.CONCENTRATED_GLUTTONY.get(), 32)
			.addExtraItem(Items.GHAST_TEAR, 16)
			.save(recipeOutput);
	}
}
