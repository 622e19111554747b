// Stand-in for Minecraft 1.12.2 LootCondition.
package net.minecraft.world.storage.loot.conditions;

import java.util.Random;

import net.minecraft.world.storage.loot.LootContext;

public interface LootCondition { boolean func_186618_a(Random random, LootContext context); }
