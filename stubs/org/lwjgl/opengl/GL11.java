// Stand-in for LWJGL's GL11: no GL context exists here, so switching a capability only records it.
package org.lwjgl.opengl;

import java.util.HashSet;
import java.util.Set;

public final class GL11
{
	public static final int GL_SCISSOR_TEST = 0x0C11;
	public static final Set<Integer> ENABLED = new HashSet<>();

	public static void glEnable(int capability)
	{
		ENABLED.add(capability);
	}

	public static void glDisable(int capability)
	{
		ENABLED.remove(capability);
	}
}
