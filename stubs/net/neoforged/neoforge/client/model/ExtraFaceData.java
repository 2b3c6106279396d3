// Stand-in for NeoForge's ExtraFaceData: extra lighting data for generated item faces (none here).
package net.neoforged.neoforge.client.model;

public record ExtraFaceData()
{
}
