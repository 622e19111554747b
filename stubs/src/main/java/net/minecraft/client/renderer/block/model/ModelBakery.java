// Stand-in for Minecraft 1.12.2 ModelBakery: keeps the variants registered for each item.
package net.minecraft.client.renderer.block.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class ModelBakery {
    public static final Map<Item, List<ResourceLocation>> VARIANTS = new HashMap<>();
    public static void registerItemVariants(Item item, ResourceLocation... names) { Collections.addAll(VARIANTS.computeIfAbsent(item, i -> new ArrayList<>()), names); }
}
