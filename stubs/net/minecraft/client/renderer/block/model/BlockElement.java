// Stand-in for Minecraft's BlockElement: an unbaked model element, here one flat face with its texture.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.resources.model.Material;

public record BlockElement(Material texture)
{
}
