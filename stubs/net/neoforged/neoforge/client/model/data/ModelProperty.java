// Stand-in for NeoForge's ModelProperty: a key into model data, compared by identity.
package net.neoforged.neoforge.client.model.data;

public class ModelProperty<T>
{
}
