// Stand-in for Minecraft 1.12.2 LootEntry: weight, quality, conditions and name.
package net.minecraft.world.storage.loot;

import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.Collection;
import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.world.storage.loot.conditions.LootCondition;

public abstract class LootEntry {
    /**
     * Unlike Minecraft, the entry name has no getter here.
     */
    protected final int weight, quality; protected final LootCondition[] conditions; protected final String entryName;
    protected LootEntry(int weight, int quality, LootCondition[] conditions, String entryName) { this.weight = weight; this.quality = quality; this.conditions = conditions; this.entryName = entryName; }
    public int func_186361_a(float luck) { return Math.max((int) Math.floor(weight + quality * luck), 0); }
    public abstract void func_186363_a(Collection<ItemStack> stacks, Random random, LootContext context);
    protected abstract void func_186362_a(JsonObject json, JsonSerializationContext context);
}
