// Stand-in for Forge 1.12.2 GameRegistry.addShapedRecipe: parses rows then symbol/ingredient pairs,
// rejects a symbol with no key and a key no row uses, and registers the recipe under its name.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.util.ResourceLocation;

public class GameRegistry {
    public static void addShapedRecipe(ResourceLocation name, ResourceLocation group, ItemStack output, Object... params) {
        List<String> rows = new ArrayList<>();
        int i = 0;
        while (i < params.length && params[i] instanceof String) rows.add((String) params[i++]);
        Map<Character, Object> key = new LinkedHashMap<>();
        for (; i + 1 < params.length; i += 2) key.put((Character) params[i], params[i + 1]);
        if (i != params.length) throw new IllegalArgumentException(name + ": odd key/ingredient list");
        for (String row : rows) for (char c : row.toCharArray())
            if (c != ' ' && !key.containsKey(c)) throw new IllegalArgumentException(name + ": symbol '" + c + "' has no key");
        for (char c : key.keySet())
            if (rows.stream().noneMatch(r -> r.indexOf(c) >= 0)) throw new IllegalArgumentException(name + ": key '" + c + "' is unused");
        ForgeRegistries.RECIPES.register(new ShapedRecipes(rows, key, output).setRegistryName(name));
    }
}
