/*
 * Adds one relic pool to each chest loot table as it loads. The pool holds a single Entry that
 * rolls equipment through GearItems, using the loot context's luck.
 */
package br.gardalix;

import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.Collection;
import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootEntry;
import net.minecraft.world.storage.loot.LootPool;
import net.minecraft.world.storage.loot.RandomValueRange;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class Treasure
{
    /** Only chest loot tables receive relic drops. */
    public static boolean eligible(String lootPath) { return lootPath.startsWith("chests/"); }

    @SubscribeEvent public void load(LootTableLoadEvent e)
    {
        // A table whose pool named exoorigens_relics already exists is left alone. The added pool
        // has 1 roll and 0 bonus rolls.
        if (eligible(e.getName().func_110623_a()) && e.getTable().getPool("exoorigens_relics") == null)
            e.getTable().addPool(new LootPool(new LootEntry[]{new Entry()},new LootCondition[0],
                new RandomValueRange(1), new RandomValueRange(0), "exoorigens_relics"));
    }

    public static class Entry extends LootEntry
    {
        /**
         * Weight 1, quality 0, no conditions.
         */
        public Entry() { super(1,0,new LootCondition[0],"exoorigens_relic"); }
        public void func_186363_a(Collection<ItemStack> out, Random r, LootContext c)
        {
            // Luck, clamped to 0..50, drives the roll quality.
            float luck=Math.max(0f,Math.min(50f,c.func_186491_f()));
            out.add(GearItems.rollEquipment(r, 25, (int)luck));
        }
        /**
         * Writes no extra JSON fields.
         */
        protected void func_186362_a(JsonObject o, JsonSerializationContext ctx) { }
    }
}
