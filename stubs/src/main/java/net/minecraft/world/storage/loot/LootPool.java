// Stand-in for Minecraft 1.12.2 LootPool: rolls its entries by weight.
package net.minecraft.world.storage.loot;

import java.util.Collection;
import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.world.storage.loot.conditions.LootCondition;

public class LootPool {
    private final LootEntry[] entries; private final LootCondition[] conditions; private final RandomValueRange rolls, bonusRolls; private final String name;
    public LootPool(LootEntry[] entries, LootCondition[] conditions, RandomValueRange rolls, RandomValueRange bonusRolls, String name) {
        this.entries = entries; this.conditions = conditions; this.rolls = rolls; this.bonusRolls = bonusRolls; this.name = name;
    }
    public String getName() { return name; }
    public void func_186449_b(Collection<ItemStack> stacks, Random random, LootContext context) {
        for (LootCondition condition : conditions) if (!condition.func_186618_a(random, context)) return;
        int count = rolls.func_186511_a(random) + (int) Math.floor(bonusRolls.func_186507_b(random) * context.func_186491_f());
        for (int i = 0; i < count; i++) {
            int total = 0;
            // Entry conditions are never tested here; the game drops entries whose conditions fail
            // before summing weights.
            for (LootEntry entry : entries) total += entry.func_186361_a(context.func_186491_f());
            if (total <= 0) return;
            int pick = random.nextInt(total);
            for (LootEntry entry : entries) {
                pick -= entry.func_186361_a(context.func_186491_f());
                if (pick < 0) { entry.func_186363_a(stacks, random, context); break; }
            }
        }
    }
}
