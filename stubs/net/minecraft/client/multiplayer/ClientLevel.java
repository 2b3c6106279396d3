// Stand-in for Minecraft's ClientLevel: the client's copy of the level. Sounds that the local player makes
// itself, or that the server sends, go to the sound manager.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level
{
	public ClientLevel(RegistryAccess registryAccess)
	{
		super(true, registryAccess);
	}

	@Override
	public List<AbstractClientPlayer> players()
	{
		List<AbstractClientPlayer> players = new ArrayList<>();
		entitiesForRendering().forEach(entity ->
		{
			if (entity instanceof AbstractClientPlayer player)
			{
				players.add(player);
			}
		});
		return players;
	}

	@Override
	public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch)
	{
		super.playSound(except, x, y, z, sound, source, volume, pitch);
		if (except != null && except == Minecraft.getInstance().player)
		{
			playLocalSound(x, y, z, sound, source, volume, pitch);
		}
	}

	/**
	 * Passes the sound straight to the sound manager, without the distance delay that Minecraft's
	 * version can add for far sounds.
	 */
	public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch)
	{
		Minecraft.getInstance().getSoundManager().play(new SimpleSoundInstance(sound, source, volume, pitch, x, y, z));
	}
}
