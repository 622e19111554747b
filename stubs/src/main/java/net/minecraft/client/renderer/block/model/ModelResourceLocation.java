// Stand-in for Minecraft 1.12.2 ModelResourceLocation: a model id with its variant.
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {
    private final String variant;
    /**
     * The variant is kept as given, while the game lowercases it and turns an empty one into
     * "normal".
     */
    public ModelResourceLocation(String id, String variant) { super(id); this.variant = variant; }
    public ModelResourceLocation(ResourceLocation id, String variant) { super(id.func_110624_b(), id.func_110623_a()); this.variant = variant; }
    @Override public boolean equals(Object o) { return super.equals(o) && o instanceof ModelResourceLocation && ((ModelResourceLocation) o).variant.equals(variant); }
    @Override public int hashCode() { return 31 * super.hashCode() + variant.hashCode(); }
    @Override public String toString() { return super.toString() + "#" + variant; }
}
