// Stand-in for Forge 1.12.2 IForgeRegistryEntry: a thing with a registry name.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);
    ResourceLocation getRegistryName();

    class Impl<T> implements IForgeRegistryEntry<T> {
        private ResourceLocation registryName;
        @SuppressWarnings("unchecked")
        public final T setRegistryName(ResourceLocation name) {
            if (registryName != null) throw new IllegalStateException("Registry name already set: " + registryName);
            registryName = name; return (T) this;
        }
        public final T setRegistryName(String namespace, String path) { return setRegistryName(new ResourceLocation(namespace, path)); }
        /**
         * Unlike Forge, this prefixes no active mod id to a name that lacks a namespace.
         */
        public final T setRegistryName(String name) { return setRegistryName(new ResourceLocation(name)); }
        public final ResourceLocation getRegistryName() { return registryName; }
    }
}
