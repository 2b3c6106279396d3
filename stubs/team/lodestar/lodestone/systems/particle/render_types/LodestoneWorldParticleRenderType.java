// Stand-in for Lodestone's world particle render types, by name.
package team.lodestar.lodestone.systems.particle.render_types;

public enum LodestoneWorldParticleRenderType
{
	LUMITRANSPARENT
}
