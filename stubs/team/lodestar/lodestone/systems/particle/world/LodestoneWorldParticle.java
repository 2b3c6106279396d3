// Stand-in for Lodestone's world particle, as its tick actors see it: its age and picked sprite.
package team.lodestar.lodestone.systems.particle.world;

public class LodestoneWorldParticle
{
	public int age, sprite;

	public int getAge()
	{
		return this.age;
	}

	public void pickSprite(int sprite)
	{
		this.sprite = sprite;
	}
}
