// Stand-in for Malum's wind trail effect: only the data it is spawned with.
package com.sammy.malum.visual_effects.networked.wind_gust;

public final class WindTrailParticleEffect
{
	public record WindTrailParticleEffectData(int entityId, int length, int lifetime)
	{
	}
}
