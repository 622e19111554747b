// Stand-in for Minecraft 1.12.2 Block: only a named recipe ingredient here (no world blocks).
package net.minecraft.block;

import net.minecraft.util.ResourceLocation;

public class Block {
    public final ResourceLocation name;
    public Block(String name) { this.name = new ResourceLocation(name); }
    @Override public String toString() { return name.toString(); }
}
