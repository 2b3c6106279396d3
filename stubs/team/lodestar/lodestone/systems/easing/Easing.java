// Stand-in for Lodestone's Easing curves, by name.
package team.lodestar.lodestone.systems.easing;

public enum Easing
{
	QUINTIC_IN, EXPO_IN_OUT
}
