// Stand-in for Minecraft 1.12.2 EnumAction.
package net.minecraft.item;

public enum EnumAction { NONE, EAT, BOW }
