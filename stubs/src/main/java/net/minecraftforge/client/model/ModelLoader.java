// Stand-in for Forge 1.12.2 ModelLoader: keeps each item's fixed model location and mesh definition.
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.ItemMeshDefinition;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

public class ModelLoader {
    public static final Map<Item, ModelResourceLocation> LOCATIONS = new HashMap<>();
    public static final Map<Item, ItemMeshDefinition> MESHES = new HashMap<>();
    /**
     * Ignores meta, keeping one location per item; Forge keys by item and meta.
     */
    public static void setCustomModelResourceLocation(Item item, int meta, ModelResourceLocation location) { LOCATIONS.put(item, location); }
    public static void setCustomMeshDefinition(Item item, ItemMeshDefinition mesh) { MESHES.put(item, mesh); }
}
