// Replacement for exoorigens' Gear: the relic item fields and loot provider other mods may fill.
package br.exoorigens;

import java.util.Random;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public final class Gear {
    public interface LootProvider { ItemStack roll(Random random, int level, int potential); }
    public static Item RING, AMULET, SWORD, BRACELET, BROOCH, CAPE;
    public static LootProvider lootProvider;
}
