/*
 * Maps equipment stacks to one of 16 style indices and turns an index into a name suffix.
 */
package br.gardalix;

import net.minecraft.item.ItemStack;

/** Appearance style indices for equipment. */
public final class VisualStyle
{
    public static final int COUNT = 16;

    public static int armorIndex(ItemStack stack)
    {
        return Appearance.armor(stack);
    }

    public static int index(ItemStack stack)
    {
        // floorMod keeps negative stored values in range: -1 gives 15 and 17 gives 1.
        return Math.floorMod(EquipmentData.tag(stack).func_74762_e("style"), COUNT);
    }

    /** Index 0 has no suffix. */
    public static String suffix(int index) { return index == 0 ? "" : "_" + index; }
}
