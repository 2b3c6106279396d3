// Stand-in for Minecraft's ModelBaker: handed to custom geometry while it bakes.
package net.minecraft.client.resources.model;

public interface ModelBaker
{
}
