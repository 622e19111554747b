// Stand-in for Minecraft 1.12.2 ShapedRecipes: the rows, the symbol keys and the output.
package net.minecraft.item.crafting;

import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class ShapedRecipes extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
    public final List<String> rows; public final Map<Character, Object> key; private final ItemStack output;
    /**
     * Keeps the rows and key map unparsed; Minecraft's takes width, height and ingredients.
     */
    public ShapedRecipes(List<String> rows, Map<Character, Object> key, ItemStack output) { this.rows = rows; this.key = key; this.output = output; }
    public ItemStack func_77571_b() { return output; }
}
