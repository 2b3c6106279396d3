// Stand-in for NeoForge's KeyConflictContext: where a key mapping applies.
package net.neoforged.neoforge.client.settings;

public enum KeyConflictContext
{
	IN_GAME
}
