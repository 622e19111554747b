// Stand-in for Minecraft 1.12.2 LootTable (with Forge's pool access): named pools that generate loot.
package net.minecraft.world.storage.loot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.item.ItemStack;

public class LootTable {
    private final List<LootPool> pools;
    public LootTable(LootPool[] pools) { this.pools = new ArrayList<>(Arrays.asList(pools)); }
    public LootPool getPool(String name) { for (LootPool pool : pools) if (name.equals(pool.getName())) return pool; return null; }
    /**
     * No frozen check; Forge's addPool also throws once the table is frozen after loading.
     */
    public void addPool(LootPool pool) {
        if (getPool(pool.getName()) != null) throw new RuntimeException("Attempted to add a duplicate pool to loot table: " + pool.getName());
        pools.add(pool);
    }
    public List<ItemStack> func_186462_a(Random random, LootContext context) {
        List<ItemStack> out = new ArrayList<>();
        for (LootPool pool : pools) pool.func_186449_b(out, random, context);
        return out;
    }
}
