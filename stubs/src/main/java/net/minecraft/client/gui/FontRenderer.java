// Stand-in for Minecraft 1.12.2 FontRenderer: draws nothing here.
package net.minecraft.client.gui;

public class FontRenderer { }
