// Stand-in for Malum's GeasItem: the item a geas is carried as, with its screen particles and its tooltip.
package com.sammy.malum.common.item;

import com.sammy.malum.core.handlers.GeasEffectHandler;
import com.sammy.malum.core.systems.geas.GeasEffectType;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

import team.lodestar.lodestone.handlers.screenparticle.ParticleEmitterHandler;
import team.lodestar.lodestone.registry.common.particle.LodestoneScreenParticleTypes;
import team.lodestar.lodestone.systems.particle.builder.ScreenParticleBuilder;
import team.lodestar.lodestone.systems.particle.data.color.ColorParticleData;
import team.lodestar.lodestone.systems.particle.screen.ScreenParticleHolder;

@EventBusSubscriber(modid = "malum", value = Dist.CLIENT)
public class GeasItem extends Item implements ParticleEmitterHandler.ItemParticleSupplier
{
	public GeasItem(Properties properties)
	{
		super(properties);
	}

	@Override
	public void spawnEarlyParticles(ScreenParticleHolder target, Level level, float partialTick, ItemStack stack, float x, float y)
	{
		GeasEffectHandler.getStoredGeasEffect(stack).ifPresent(component -> spawnParticles(target, LodestoneScreenParticleTypes.STAR, component.geasEffectType()));
	}

	@Override
	public void spawnLateParticles(ScreenParticleHolder target, Level level, float partialTick, ItemStack stack, float x, float y)
	{
		GeasEffectHandler.getStoredGeasEffect(stack).ifPresent(component -> spawnParticles(target, LodestoneScreenParticleTypes.WISP, component.geasEffectType()));
	}

	// Malum's own look: the colours of the geas's first and last spirits.
	private static void spawnParticles(ScreenParticleHolder target, ResourceLocation type, GeasEffectType geas)
	{
		ScreenParticleBuilder.create(type, target)
			.setColorData(ColorParticleData.create(geas.spirits.get(0).type().color(), geas.spirits.get(geas.spirits.size() - 1).type().color()).build())
			.setLifetime(10)
			.spawnOnStack(0, 0);
	}

	@SubscribeEvent
	public static void addGeasTooltip(ItemTooltipEvent event)
	{
		ItemStack itemStack = event.getItemStack();
		GeasEffectHandler.getStoredGeasEffect(itemStack).ifPresent(component ->
		{
			Consumer<Component> tooltipConsumer = line -> event.getToolTip().add(line);
			GeasEffectType type = component.geasEffectType();
			tooltipConsumer.accept(Component.translatable(type.getLangKey() + ".tooltip").withStyle(itemStack.getRarity().color()));
			tooltipConsumer.accept(Component.empty());
			tooltipConsumer.accept(Component.translatable("malum.gui.geas.sworn"));
			type.getDefaultInstance().addTooltipComponents(event.getEntity(), tooltipConsumer, event.getFlags());
			if (event.getFlags().isAdvanced())
			{
				tooltipConsumer.accept(Component.literal(type.getRegistryName().toString()).withStyle(ChatFormatting.DARK_GRAY));
			}
		});
	}
}
