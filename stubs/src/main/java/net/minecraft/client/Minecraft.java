// Stand-in for Minecraft 1.12.2's client (Minecraft): the local player, world, screen, focus,
// mouse-over, item colours and render manager; scheduled tasks run at once.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public EntityPlayerSP field_71439_g;
    public World field_71441_e;
    public GuiScreen field_71462_r;
    public boolean field_71415_G;
    public RayTraceResult field_71476_x;
    public int field_71443_c = 854, field_71440_d = 480;
    public RenderManager renderManager;
    private final ItemColors itemColors = new ItemColors();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final TextureManager textureManager = new TextureManager();

    public static Minecraft func_71410_x() { return INSTANCE; }
    public NetHandlerPlayClient func_147114_u() { return field_71439_g == null ? null : field_71439_g.field_71174_a; }
    public void func_152344_a(Runnable task) { task.run(); }
    /**
     * Unlike Minecraft, which closes the old screen, replaces null with the main menu when no
     * world is loaded and sizes by GUI scale, this stub stores the screen and halves the display
     * size.
     */
    public void func_147108_a(GuiScreen screen) {
        field_71462_r = screen;
        if (screen != null) screen.func_146280_a(this, field_71443_c / 2, field_71440_d / 2);
    }
    public ItemColors func_184125_al() { return itemColors; }
    public RenderManager func_175598_ae() { return renderManager; }
    public ItemRenderer func_175597_ag() { return itemRenderer; }
    public TextureManager func_110434_K() { return textureManager; }
    public Entity func_175606_aa() { return field_71439_g; }
}
