// Stand-in for Mojang's shader Uniform: keeps the value set on it.
package com.mojang.blaze3d.shaders;

public class Uniform
{
	private final String name;
	private float value;

	public Uniform(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return this.name;
	}

	public void set(float value)
	{
		this.value = value;
	}

	public float get()
	{
		return this.value;
	}
}
