// Stand-in for FML's FMLClientSetupEvent: posted on the mod bus on the client; queued work runs after it.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class FMLClientSetupEvent extends Event implements IModBusEvent
{
	private final List<Runnable> work = new ArrayList<>();

	public void enqueueWork(Runnable runnable)
	{
		this.work.add(runnable);
	}

	public List<Runnable> getWork()
	{
		return this.work;
	}
}
