// Stand-in for Minecraft 1.12.2 ResourceLocation: "namespace:path", namespace "minecraft" by default.
package net.minecraft.util;

public class ResourceLocation implements Comparable<ResourceLocation> {
    protected final String namespace, path;
    public ResourceLocation(String id) { this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.contains(":") ? id.substring(id.indexOf(':') + 1) : id); }
    public ResourceLocation(String namespace, String path) { this.namespace = namespace.toLowerCase(); this.path = path.toLowerCase(); }
    public String func_110623_a() { return path; }
    public String func_110624_b() { return namespace; }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation && ((ResourceLocation) o).namespace.equals(namespace) && ((ResourceLocation) o).path.equals(path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
    /**
     * Compares the joined "namespace:path" text, so ordering can differ from the game, which
     * compares namespaces first, then paths.
     */
    public int compareTo(ResourceLocation o) { return toString().compareTo(o.toString()); }
}
