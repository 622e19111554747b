// Stand-in for Minecraft 1.12.2 EntityEquipmentSlot.
package net.minecraft.inventory;

/**
 * Keeps only the index within its type, not Minecraft's slot type or name.
 */
public enum EntityEquipmentSlot {
    MAINHAND(0), OFFHAND(1), FEET(0), LEGS(1), CHEST(2), HEAD(3);
    private final int index;
    EntityEquipmentSlot(int index) { this.index = index; }
    public int func_188454_b() { return index; }
}
