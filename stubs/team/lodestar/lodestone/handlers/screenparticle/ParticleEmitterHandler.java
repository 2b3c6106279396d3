// Stand-in for Lodestone's ParticleEmitterHandler: when an item is drawn in a screen, its item asks for the screen
// particles drawn under and over it, into EARLY_PARTICLES and LATE_PARTICLES.
package team.lodestar.lodestone.handlers.screenparticle;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import team.lodestar.lodestone.systems.particle.screen.ScreenParticleHolder;

public final class ParticleEmitterHandler
{
	public static final ScreenParticleHolder EARLY_PARTICLES = new ScreenParticleHolder();
	public static final ScreenParticleHolder LATE_PARTICLES = new ScreenParticleHolder();

	// Called by GuiGraphics.renderItem.
	public static void renderItem(ItemStack stack, int x, int y)
	{
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.level != null && stack.getItem() instanceof ItemParticleSupplier supplier)
		{
			float partialTick = minecraft.getTimer().getGameTimeDeltaPartialTick(true);
			supplier.spawnEarlyParticles(EARLY_PARTICLES, minecraft.level, partialTick, stack, x, y);
			supplier.spawnLateParticles(LATE_PARTICLES, minecraft.level, partialTick, stack, x, y);
		}
	}

	public interface ItemParticleSupplier
	{
		default void spawnEarlyParticles(ScreenParticleHolder target, Level level, float partialTick, ItemStack stack, float x, float y)
		{
		}

		default void spawnLateParticles(ScreenParticleHolder target, Level level, float partialTick, ItemStack stack, float x, float y)
		{
		}
	}
}
