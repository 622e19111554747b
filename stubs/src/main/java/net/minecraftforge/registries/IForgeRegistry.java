// Stand-in for Forge 1.12.2 IForgeRegistry.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.util.ResourceLocation;

/**
 * Declares only registering, name lookup and listing of all values, fewer methods than Forge's
 * IForgeRegistry.
 */
public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> {
    void register(V value);
    @SuppressWarnings("unchecked") void registerAll(V... values);
    V getValue(ResourceLocation name);
    Collection<V> getValuesCollection();
}
