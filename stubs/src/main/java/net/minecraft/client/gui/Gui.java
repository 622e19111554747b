// Stand-in for Minecraft 1.12.2 Gui: drawing helpers, no-ops here.
package net.minecraft.client.gui;

public class Gui {
    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) { }
}
