// Stand-in for Minecraft 1.12.2 Blocks: the blocks the mod's recipes use, each with its item.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;

public class Blocks {
    public static final Block field_150339_S = ItemBlock.of("iron_block"), field_150343_Z = ItemBlock.of("obsidian");
}
