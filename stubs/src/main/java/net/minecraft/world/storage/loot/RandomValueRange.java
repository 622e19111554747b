// Stand-in for Minecraft 1.12.2 RandomValueRange.
package net.minecraft.world.storage.loot;

import java.util.Random;

public class RandomValueRange {
    private final float min, max;
    public RandomValueRange(float value) { this(value, value); }
    public RandomValueRange(float min, float max) { this.min = min; this.max = max; }
    /**
     * Truncates toward zero where the game floors, so negative fractions differ.
     */
    public int func_186511_a(Random random) { return min >= max ? (int) min : (int) min + random.nextInt((int) max - (int) min + 1); }
    public float func_186507_b(Random random) { return min >= max ? min : min + random.nextFloat() * (max - min); }
}
