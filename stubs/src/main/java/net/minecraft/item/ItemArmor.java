// Stand-in for Minecraft 1.12.2 ItemArmor: material durability per slot and armour points in its own slot.
package net.minecraft.item;

import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EntityEquipmentSlot;

public class ItemArmor extends Item {
    private static final int[] MAX_DAMAGE = {13, 15, 16, 11};
    private static final UUID[] ARMOR_MODIFIERS = {UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B"), UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"), UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"), UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150")};
    public enum ArmorMaterial {
        IRON(15, new int[] {2, 5, 6, 2}, 0.0F);
        final int durability; final int[] points; final float toughness;
        ArmorMaterial(int durability, int[] points, float toughness) { this.durability = durability; this.points = points; this.toughness = toughness; }
    }
    public final EntityEquipmentSlot field_77881_a;
    public final int field_77879_b;
    private final ArmorMaterial material;
    /**
     * The render index is ignored here; Minecraft keeps it for the armour texture layer.
     */
    public ItemArmor(ArmorMaterial material, int renderIndex, EntityEquipmentSlot slot) {
        this.material = material; field_77881_a = slot; field_77879_b = material.points[slot.func_188454_b()];
        func_77656_e(MAX_DAMAGE[slot.func_188454_b()] * material.durability); maxStackSize = 1; func_77637_a(CreativeTabs.field_78037_j);
    }
    @Override public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
        Multimap<String, AttributeModifier> map = super.getAttributeModifiers(slot, stack);
        if (slot == field_77881_a) {
            map.put(SharedMonsterAttributes.field_188791_g.func_111108_a(), new AttributeModifier(ARMOR_MODIFIERS[slot.func_188454_b()], "Armor modifier", field_77879_b, 0));
            map.put(SharedMonsterAttributes.field_189429_h.func_111108_a(), new AttributeModifier(ARMOR_MODIFIERS[slot.func_188454_b()], "Armor toughness", material.toughness, 0));
        }
        return map;
    }
    /**
     * Always Minecraft's default leather colour, even for iron; Minecraft gives white for armour
     * not made of leather.
     */
    public int func_82814_b(ItemStack stack) { return 10511680; }
    public boolean hasOverlay(ItemStack stack) { return false; }
}
