// Stand-in for Minecraft's EffectInstance: one shader program of a post chain, with its uniforms.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.shaders.Uniform;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class EffectInstance
{
	private final ResourceLocation program;
	private final Map<String, Uniform> uniforms = new HashMap<>();

	public EffectInstance(ResourceLocation program)
	{
		this.program = program;
	}

	public Uniform safeGetUniform(String name)
	{
		return this.uniforms.computeIfAbsent(name, Uniform::new);
	}
}
