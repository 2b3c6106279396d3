// Stand-in for Minecraft's Bootstrap: registers the built-in content of the game and of the libraries the mod
// builds on, before any mod registers its own.
package net.minecraft.server;

import java.util.List;

public final class Bootstrap
{
	private static final List<String> CONTENT = List.of(
		"net.neoforged.neoforge.registries.NeoForgeRegistries",
		"net.minecraft.world.level.block.Blocks",
		"net.minecraft.core.component.DataComponents",
		"net.minecraft.world.entity.ai.attributes.Attributes",
		"net.neoforged.neoforge.common.NeoForgeMod",
		"net.minecraft.world.effect.MobEffects",
		"net.minecraft.sounds.SoundEvents",
		"net.minecraft.world.entity.EntityType",
		"net.minecraft.world.item.Items",
		"team.lodestar.lodestone.registry.common.LodestoneAttributes",
		"com.sammy.malum.registry.common.MalumAttributes",
		"com.sammy.malum.registry.common.magic.MalumGeasEffectTypes",
		"com.sammy.malum.common.data.attachment.soul_data.GeasSoulData",
		"com.sammy.malum.registry.common.item.MalumItems"
	);

	private static boolean done;

	public static synchronized void bootStrap()
	{
		if (done)
		{
			return;
		}
		done = true;
		for (String name : CONTENT)
		{
			try
			{
				Class.forName(name, true, Bootstrap.class.getClassLoader());
			}
			catch (ClassNotFoundException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}
}
