// Stand-in for Forge 1.12.2 Property: one config value.
package net.minecraftforge.common.config;

public class Property {
    String value; boolean changed;
    Property(String value) { this.value = value; }
    /**
     * Changed only on a new value; Forge flags every set.
     */
    public void set(String v) { changed |= !v.equals(value); value = v; }
    public void set(boolean v) { set(String.valueOf(v)); }
    public void set(int v) { set(String.valueOf(v)); }
    public void set(double v) { set(String.valueOf(v)); }
}
