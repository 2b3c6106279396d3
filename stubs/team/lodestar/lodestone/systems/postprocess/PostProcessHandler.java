// Stand-in for Lodestone's PostProcessHandler: the post processors, run in order each frame while active.
package team.lodestar.lodestone.systems.postprocess;

import java.util.ArrayList;
import java.util.List;

public final class PostProcessHandler
{
	public static final List<PostProcessor> INSTANCES = new ArrayList<>();

	public static void addInstance(PostProcessor processor)
	{
		INSTANCES.add(processor);
	}

	// The client calls this when it draws a frame.
	public static void renderPostProcessors()
	{
		INSTANCES.stream().filter(PostProcessor::isActive).forEach(PostProcessor::process);
	}
}
