// Stand-in for Minecraft 1.12.2 Items: the vanilla items the mod's recipes use.
package net.minecraft.init;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;

public class Items {
    public static final Item field_190931_a = item("air"), field_151042_j = item("iron_ingot"), field_151043_k = item("gold_ingot"), field_151045_i = item("diamond"),
        field_151007_F = item("string"), field_151008_G = item("feather"), field_151044_h = item("coal"), field_151055_y = item("stick"),
        field_151065_br = item("blaze_powder"), field_151074_bl = item("gold_nugget"), field_151079_bi = item("ender_pearl"), field_151100_aR = item("dye"),
        field_151114_aO = item("glowstone_dust"), field_151116_aA = item("leather"), field_151128_bU = item("quartz"), field_151130_bT = item("netherbrick"),
        field_151137_ax = item("redstone"), field_151166_bC = item("emerald");
    public static final ItemArmor field_151028_Y = armor("iron_helmet", EntityEquipmentSlot.HEAD), field_151030_Z = armor("iron_chestplate", EntityEquipmentSlot.CHEST),
        field_151165_aa = armor("iron_leggings", EntityEquipmentSlot.LEGS), field_151167_ab = armor("iron_boots", EntityEquipmentSlot.FEET);
    /**
     * Each item is a plain Item with no creative tab, so dye and coal have no subtypes here,
     * unlike Minecraft's.
     */
    private static Item item(String name) { return new Item().setRegistryName("minecraft", name); }
    private static ItemArmor armor(String name, EntityEquipmentSlot slot) { return (ItemArmor) new ItemArmor(ItemArmor.ArmorMaterial.IRON, 2, slot).setRegistryName("minecraft", name); }
}
