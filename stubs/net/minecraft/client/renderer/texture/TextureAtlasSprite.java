// Stand-in for Minecraft's TextureAtlasSprite: a texture in an atlas, named by its location.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public record TextureAtlasSprite(ResourceLocation atlasLocation, ResourceLocation name)
{
}
