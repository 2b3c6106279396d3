// Stand-in for NeoForge's DatagenModLoader: whether this run is data generation.
package net.neoforged.neoforge.data.loading;

public final class DatagenModLoader
{
	private static boolean runningDataGen;

	public static boolean isRunningDataGen()
	{
		return runningDataGen;
	}

	public static void setRunningDataGen(boolean running)
	{
		runningDataGen = running;
	}
}
