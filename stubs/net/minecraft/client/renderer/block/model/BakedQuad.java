// Stand-in for Minecraft's BakedQuad: a face ready to draw, keeping its sprite.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public record BakedQuad(TextureAtlasSprite sprite)
{
}
