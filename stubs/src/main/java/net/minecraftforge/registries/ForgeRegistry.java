// Stand-in for Forge 1.12.2 ForgeRegistry: keeps entries by name and rejects a second one with the same name.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final BiConsumer<ResourceLocation, V> onAdd;
    public ForgeRegistry(BiConsumer<ResourceLocation, V> onAdd) { this.onAdd = onAdd; }
    public void register(V value) {
        ResourceLocation name = value.getRegistryName();
        if (name == null) throw new IllegalArgumentException("Entry without a registry name: " + value);
        if (entries.containsKey(name)) throw new IllegalArgumentException("Duplicate registration: " + name);
        entries.put(name, value); onAdd.accept(name, value);
    }
    @SafeVarargs public final void registerAll(V... values) { for (V value : values) register(value); }
    /**
     * An unknown name gives null here; Forge returns the registry's default value when one is set.
     */
    public V getValue(ResourceLocation name) { return entries.get(name); }
    public Collection<V> getValuesCollection() { return entries.values(); }
}
