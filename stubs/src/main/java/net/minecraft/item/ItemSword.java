// Stand-in for Minecraft 1.12.2 ItemSword: durability and main-hand attack damage/speed modifiers.
package net.minecraft.item;

import com.google.common.collect.Multimap;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EntityEquipmentSlot;

/**
 * Unlike Minecraft's sword, hitting or breaking blocks costs no durability here and cobwebs break
 * no faster.
 */
public class ItemSword extends Item {
    private final float attackDamage;
    public ItemSword(ToolMaterial material) {
        maxStackSize = 1; func_77656_e(material.maxUses); func_77637_a(CreativeTabs.field_78037_j);
        attackDamage = 3.0F + material.damage;
    }
    @Override public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
        Multimap<String, AttributeModifier> map = super.getAttributeModifiers(slot, stack);
        if (slot == EntityEquipmentSlot.MAINHAND) {
            map.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), new AttributeModifier(field_111210_e, "Weapon modifier", attackDamage, 0));
            map.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), new AttributeModifier(field_185050_h, "Weapon modifier", -2.4000000953674316D, 0));
        }
        return map;
    }
}
