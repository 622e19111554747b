// Stand-in for Minecraft 1.12.2 ItemBlock: the item form of a block.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlock extends Item {
    public final Block block;
    public ItemBlock(Block block) { this.block = block; setRegistryName(block.name); BLOCK_ITEMS.put(block, this); }
    public static Block of(String name) { Block block = new Block(name); new ItemBlock(block); return block; }
}
