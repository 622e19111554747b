// Stand-in for Minecraft 1.12.2 Potion: a named effect.
package net.minecraft.potion;

public class Potion {
    public final String name;
    public Potion(String name) { this.name = name; }
}
