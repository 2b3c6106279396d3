/*
 * Client-only entrypoint. The constructor sets up keybinds and client particle registration on the
 * mod bus. The static handlers, picked up through EventBusSubscriber, poll keybinds after each
 * client tick. They also register the blood-tiered model loader, item render extensions and the
 * blood container tooltip component. Finally they add held-item layers to the bat and wolf
 * renderers.
 */
package net.zensator.dreadful_curses;

import net.minecraft.client.renderer.entity.BatRenderer;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.world.entity.EntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.zensator.dreadful_curses.client.item.CustomRendererClientItemExtension;
import net.zensator.dreadful_curses.client.item.HuntsmansEyeClientItemExtension;
import net.zensator.dreadful_curses.client.model.entity.BatItemInHandLayer;
import net.zensator.dreadful_curses.client.model.entity.WolfItemInHandLayer;
import net.zensator.dreadful_curses.client.model.item.BloodTieredItemUnbakedModel;
import net.zensator.dreadful_curses.client.renderer.BloodTieredItemRenderer;
import net.zensator.dreadful_curses.client.tooltip.BloodContainerTooltipComponent;
import net.zensator.dreadful_curses.client.tooltip.BloodContainerTooltipData;

@Mod(value = DreadfulCurses.ID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = DreadfulCurses.ID, value = Dist.CLIENT)
public final class DreadfulClient
{
	public DreadfulClient(IEventBus bus, ModContainer container)
	{
		DreadfulKeybinds.init(bus);

		DreadfulParticles.initClient(bus);
	}

	@SubscribeEvent
	private static void onTickPost(ClientTickEvent.Post event)
	{
		// Runs after every client tick, checking every keybind that DreadfulKeybinds has mapped.
		for (DreadfulKeybinds.Keybind keybind : DreadfulKeybinds.Registry.getMappings())
		{
			// consumeClick returns true once for each queued press, so the loop runs the action
			// once per press. Several presses within one tick are therefore all handled rather
			// than merged.
			while (keybind.holder().get().consumeClick())
			{
				keybind.action().run();
			}
		}
	}

	@SubscribeEvent
	private static void registerGeometryLoaders(ModelEvent.RegisterGeometryLoaders event)
	{
		event.register(BloodTieredItemUnbakedModel.ID, BloodTieredItemUnbakedModel.LOADER);
	}

	@SubscribeEvent
	private static void registerClientExtensions(RegisterClientExtensionsEvent event)
	{
		// Both the blood bottle and bloodlust items draw through the same blood-tiered renderer.
		event.registerItem(
			new CustomRendererClientItemExtension(BloodTieredItemRenderer::new),
			DreadfulItems.BLOOD_BOTTLE.asItem(), DreadfulItems.BLOODLUST.asItem()
		);
		event.registerItem(
			new HuntsmansEyeClientItemExtension(),
			DreadfulItems.MEDALLION_OF_THE_HUNTSMANS_THIRD_EYE.asItem()
		);
	}

	@SubscribeEvent
	private static void registerClientTooltipComponents(RegisterClientTooltipComponentFactoriesEvent event)
	{
		// Links the tooltip data type to the component that draws it on screen.
		event.register(BloodContainerTooltipData.class, BloodContainerTooltipComponent::new);
	}

	@SubscribeEvent
	private static void addEntityLayers(EntityRenderersEvent.AddLayers event)
	{
		// The pattern match adds the layer only when the registered bat renderer is a BatRenderer
		// or a subclass of it; otherwise the layer is skipped.
		if (event.getRenderer(EntityType.BAT) instanceof BatRenderer batRenderer)
		{
			batRenderer.addLayer(new BatItemInHandLayer<>(batRenderer, event.getContext().getItemInHandRenderer()));
		}

		if (event.getRenderer(EntityType.WOLF) instanceof WolfRenderer wolfRenderer)
		{
			wolfRenderer.addLayer(new WolfItemInHandLayer<>(wolfRenderer, event.getContext().getItemInHandRenderer()));
		}
	}
}
