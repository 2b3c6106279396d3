// Stand-in for FML's ModList: the loaded mods and the annotation scan of their classes.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.neoforgespi.language.ModFileScanData;

public final class ModList
{
	private static final ModList INSTANCE = new ModList();

	private final List<ModContainer> mods = new ArrayList<>();
	private final List<ModFileScanData> scanData = new ArrayList<>();

	public static ModList get()
	{
		return INSTANCE;
	}

	public List<ModFileScanData> getAllScanData()
	{
		return this.scanData;
	}

	public List<ModContainer> getMods()
	{
		return this.mods;
	}

	public boolean isLoaded(String modId)
	{
		return this.mods.stream().anyMatch(mod -> mod.getModId().equals(modId));
	}
}
