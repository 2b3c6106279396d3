// The launcher's three modes and the creative tab.
package net.zensator.dreadful_curses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sammy.malum.common.item.GeasItem;
import com.sammy.malum.registry.common.magic.MalumGeasEffectTypes;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.core.Direction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.DispenserBlock;
import net.neoforged.fml.loading.GameLoader;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.network.NetworkRegistry;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.zensator.dreadful_curses.client.item.CustomRendererClientItemExtension;
import net.zensator.dreadful_curses.client.item.HuntsmansEyeClientItemExtension;
import net.zensator.dreadful_curses.client.model.entity.BatItemInHandLayer;
import net.zensator.dreadful_curses.client.model.entity.WolfItemInHandLayer;
import net.zensator.dreadful_curses.client.shader.DarkVisionPostProcessor;
import net.zensator.dreadful_curses.client.tooltip.BloodContainerTooltipComponent;
import net.zensator.dreadful_curses.client.tooltip.BloodContainerTooltipData;
import net.zensator.dreadful_curses.component.blood.BloodContainer;
import net.zensator.dreadful_curses.component.blood.BloodTier;

import org.junit.jupiter.api.Test;

import team.lodestar.lodestone.systems.postprocess.PostProcessHandler;

/**
 * Checks that the mod starts correctly in three modes, and checks its creative tab. The server and
 * data modes run in a separate JVM started through the FML launcher with the same class path; the
 * client mode is checked in the shared test game. launch returns the process's combined output and
 * fails if the process exits with a non-zero code. own counts the registry entries in the mod's
 * namespace, so the expected counts cover only the mod's own entries.
 */
class LoadingTest extends GameTest
{
	private static long own(Registry<?> registry)
	{
		return registry.keySet().stream().filter(id -> id.getNamespace().equals(DreadfulCurses.ID)).count();
	}

	private static String launch(String... args) throws IOException, InterruptedException
	{
		// The child process uses the same Java home and class path as the test, so it loads the
		// same mods.
		List<String> command = Stream.concat(Stream.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
			System.getProperty("java.class.path"), "net.neoforged.fml.loading.Launcher"), Stream.of(args)).toList();
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		// Error output is merged into the same stream, and the stream is read to the end before
		// waitFor, so a full pipe cannot stall the child and the whole log can appear in the
		// failure message.
		String output = new String(process.getInputStream().readAllBytes());
		assertEquals(0, process.waitFor(), output);
		return output;
	}

	@Test
	void serverStartRegistersEverythingAndDispensersFireTheThrowables() throws Exception
	{
		assertTrue(launch("server").contains("dreadful_curses:blood_tier (4)"));
		// The counts are in registry order: 12 attachment types, 4 attributes, 3 data components,
		// 1 tab, 5 geas types, 9 items, 4 effects, 2 particle types and 12 sounds.
		assertEquals(List.of(12L, 4L, 3L, 1L, 5L, 9L, 4L, 2L, 12L), Stream.of(NeoForgeRegistries.ATTACHMENT_TYPES, BuiltInRegistries.ATTRIBUTE,
			BuiltInRegistries.DATA_COMPONENT_TYPE, BuiltInRegistries.CREATIVE_MODE_TAB, MalumGeasEffectTypes.GEAS_TYPES_REGISTRY, BuiltInRegistries.ITEM,
			BuiltInRegistries.MOB_EFFECT, BuiltInRegistries.PARTICLE_TYPE, BuiltInRegistries.SOUND_EVENT).map(LoadingTest::own).toList());
		assertEquals(4, LEVEL.registryAccess().registryOrThrow(BloodTier.KEY).size());
		assertTrue(Stream.of("transformation_effect", "set_eyes_of_the_night", "set_transformation", "lycan_lunge", "lycan_lunge_hit")
			.allMatch(id -> NetworkRegistry.isRegistered(DreadfulCurses.id(id))));
		// The exhaustion attribute is present on a zombie, not only on players.
		assertTrue(spawn(EntityType.ZOMBIE, 0, 64, 0).getAttributes().hasAttribute(DreadfulAttributes.MOVEMENT_EXHAUSTION));
		for (ItemStack stack : List.of(new ItemStack(DreadfulItems.SHIFTERS_BANE_SPLASH_BOTTLE), new ItemStack(DreadfulItems.SHIFTERS_BANE_LINGERING_BOTTLE), new ItemStack(DreadfulItems.SHIFTERS_BANE_ARROW)))
		{
			DispenserBlock.dispenseFrom(LEVEL, BlockPos.containing(5, 64, 5), Direction.NORTH, stack);
			// Each dispense uses up the single-item stack, which shows that the dispenser has a
			// behaviour for it.
			assertTrue(stack.isEmpty());
		}
		// The two bottles become thrown potions and the arrow a single arrow.
		assertEquals(2, LEVEL.getEntitiesOfClass(ThrownPotion.class, PLAYER.getBoundingBox().inflate(20), potion -> true).size());
		assertEquals(1, LEVEL.getEntitiesOfClass(Arrow.class, PLAYER.getBoundingBox().inflate(20), arrow -> true).size());
	}

	@Test
	void clientStartRegistersTheClientPartsAndRunsEachPressOnce()
	{
		List<KeyMapping> mappings = CLIENT.keyMappings.stream().filter(mapping -> mapping.getName().startsWith("key.dreadful_curses.")).toList();
		assertEquals(3, mappings.size());
		bind(PLAYER, DreadfulGeasa.LUNAR_CURSE);
		// The lunar curse is bound and one tick passes so the client knows of it before the key is
		// pressed.
		tick(1);
		KeyMapping eyes = mappings.stream().filter(mapping -> mapping.getName().endsWith("toggle_eyes_of_the_night")).findFirst().orElseThrow();
		int sent = CLIENT.getConnection().sent.size();
		eyes.click();
		eyes.click();
		tick(1);
		// Two clicks within one tick send two packets, one for each press.
		assertEquals(sent + 2, CLIENT.getConnection().sent.size());

		assertTrue(CLIENT.getModelManager().loaders.containsKey(DreadfulCurses.id("blood_tiered")));
		assertInstanceOf(CustomRendererClientItemExtension.class, IClientItemExtensions.of(new ItemStack(DreadfulItems.BLOODLUST)));
		assertInstanceOf(HuntsmansEyeClientItemExtension.class, IClientItemExtensions.of(new ItemStack(DreadfulItems.MEDALLION_OF_THE_HUNTSMANS_THIRD_EYE)));
		BloodContainer container = new BloodContainer(LEVEL.registryAccess().registryOrThrow(BloodTier.KEY).getHolder(DreadfulCurses.id("mortal")).orElseThrow(), 3);
		assertInstanceOf(BloodContainerTooltipComponent.class, ClientTooltipComponent.create(new BloodContainerTooltipData(container, 64)));
		// The layer is read only when the renderer is a living-entity renderer; otherwise null is
		// passed, which fails the instance check.
		assertInstanceOf(BatItemInHandLayer.class, CLIENT.getEntityRenderDispatcher().renderers.get(EntityType.BAT) instanceof net.minecraft.client.renderer.entity.LivingEntityRenderer<?, ?> bat ? bat.layers.get(0) : null);
		assertInstanceOf(WolfItemInHandLayer.class, CLIENT.getEntityRenderDispatcher().renderers.get(EntityType.WOLF) instanceof net.minecraft.client.renderer.entity.LivingEntityRenderer<?, ?> wolf ? wolf.layers.get(0) : null);
		assertTrue(PostProcessHandler.INSTANCES.contains(DarkVisionPostProcessor.INSTANCE));

		// Each sound event the mod registers has a sound definition whose subtitle is translated and whose sound is on the class path.
		JsonObject sounds = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/assets/dreadful_curses/sounds.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		List<ResourceLocation> events = BuiltInRegistries.SOUND_EVENT.keySet().stream().filter(id -> id.getNamespace().equals(DreadfulCurses.ID)).toList();
		// Equal sizes, together with the lookup for each event below, mean that every registered
		// sound event has a definition.
		assertEquals(events.size(), sounds.size());
		for (ResourceLocation event : events)
		{
			JsonObject definition = sounds.getAsJsonObject(event.getPath());
			assertTrue(Language.getInstance().has(definition.get("subtitle").getAsString()), event.toString());
			// Only the first sound file of each definition is checked, as an .ogg under that
			// namespace's sounds folder.
			ResourceLocation sound = ResourceLocation.parse(definition.getAsJsonArray("sounds").get(0).getAsString());
			assertTrue(getClass().getResource("/assets/" + sound.getNamespace() + "/sounds/" + sound.getPath() + ".ogg") != null, event.toString());
		}
	}

	@Test
	void dataGenerationWritesTheCommittedResources(@org.junit.jupiter.api.io.TempDir Path output) throws Exception
	{
		launch("data", output.toString());
		// The path is relative to the working directory, so the test expects to be run from the
		// project root.
		Path committed = Path.of("src/generated/resources");
		List<Path> written;
		try (Stream<Path> files = Files.walk(output))
		{
			written = files.filter(Files::isRegularFile).map(output::relativize).sorted().toList();
		}
		try (Stream<Path> files = Files.walk(committed))
		{
			// Both file lists are sorted relative paths, so the same set of files must be written.
			assertEquals(files.filter(Files::isRegularFile).map(committed::relativize).sorted().toList(), written);
		}
		for (Path file : written)
		{
			// The contents must match as well, file by file.
			assertEquals(Files.readString(committed.resolve(file)), Files.readString(output.resolve(file)), file.toString());
		}
		assertTrue(written.contains(Path.of("assets/dreadful_curses/lang/en_us.json")));

		// A run with the server flag alone writes the server data (tags, recipes, blood tiers) and no assets.
		Path server = output.resolve("server");
		// The same data event is posted with only the server flag set, and its output must equal
		// the data/ part of the full run.
		GameLoader.post(GAME.modBus(), new GatherDataEvent(server, List.of(Path.of("src/main/resources")), false, true)).getGenerator().run();
		try (Stream<Path> files = Files.walk(server))
		{
			assertEquals(written.stream().filter(file -> file.startsWith("data")).toList(), files.filter(Files::isRegularFile).map(server::relativize).sorted().toList());
		}
	}

	@Test
	void creativeTabListsItemsBySortOrderThenIdWithOneBottlePerTierThenTheGeasa()
	{
		List<ItemStack> stacks = DreadfulCreativeTabs.CREATIVE_TAB.get().buildContents(new CreativeModeTab.ItemDisplayParameters(LEVEL.registryAccess()));
		List<String> ids = stacks.stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList();
		assertEquals(List.of("encyclopedia_of_curses", "bloodlust", "medallion_of_the_huntsmans_third_eye", "shifters_bane", "shifters_bane_splash",
			"shifters_bane_lingering", "shifters_bane_arrow", "blood_bottle", "blood_bottle", "blood_bottle", "blood_bottle", "cursed_resonance"), ids.subList(0, 12));
		// Stacks 7 to 10 hold one bottle for each tier, in the order bestial, mortal, innocent,
		// legendary.
		assertEquals(List.of("bestial", "mortal", "innocent", "legendary"), stacks.subList(7, 11).stream().map(stack -> stack.get(DreadfulComponents.BLOOD_TIER).getKey().location().getPath()).toList());
		assertEquals(5, stacks.subList(12, stacks.size()).stream().filter(stack -> stack.getItem() instanceof GeasItem).count());
		// Seventeen is the 12 items plus the 5 geasa.
		assertEquals(17, stacks.size());
	}
}
