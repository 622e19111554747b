// Stand-in for Minecraft 1.12.2 CreativeTabs.
package net.minecraft.creativetab;

public class CreativeTabs {
    public static final CreativeTabs field_78037_j = new CreativeTabs("combat"), field_78026_f = new CreativeTabs("misc");
    public final String label;
    /**
     * Only keeps the label, while Minecraft's constructor also adds the tab to its creative tab
     * list.
     */
    public CreativeTabs(String label) { this.label = label; }
}
