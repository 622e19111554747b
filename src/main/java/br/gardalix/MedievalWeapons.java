/*
 * Declares the medieval weapon items and registers a shaped recipe for each one. The four light
 * blades reuse GearItems.Blade unchanged. The two heavy blades replace the main-hand damage and
 * attack-speed modifiers with their own values and add a movement penalty. Recipes are matched to
 * items by array index, so the order of ITEMS matters.
 */
package br.gardalix;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** Armas medievais; as pesadas definem dano, cadencia e penalidade de movimento proprios. */
public class MedievalWeapons {
    /**
     * A blade whose damage, attacks per second and movement penalty come from its constructor,
     * with durability fixed at 850.
     */
    public static class HeavyBlade extends GearItems.Blade {
        final double damage, speed, weight;
        HeavyBlade(String id, String display, double attack, double attackSpeed, double penalty) {
            super("gardalix", id, display); this.damage = attack; this.speed = attackSpeed; this.weight = penalty;
            func_77656_e(850);
        }
        @Override public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
            Multimap<String, AttributeModifier> map = HashMultimap.create(super.getAttributeModifiers(slot, stack));
            if (slot == EntityEquipmentSlot.MAINHAND) {
                String dmg = SharedMonsterAttributes.field_111264_e.func_111108_a();
                String spd = SharedMonsterAttributes.field_188790_f.func_111108_a();
                // The parent's entries under these two attribute names are removed first, so the
                // heavy values replace them instead of stacking.
                map.removeAll(dmg); map.removeAll(spd);
                map.put(dmg, new AttributeModifier(field_111210_e, "Arsenal heavy damage", damage, 0));
                // The modifier adds to the player's base attack speed of 4.0, so subtracting 4.0
                // makes the wielded speed equal to speed. For example, the colossal axe's 0.75
                // gives a modifier of -3.25.
                map.put(spd, new AttributeModifier(field_185050_h, "Arsenal heavy cadence", speed - 4.0, 0));
                // Operation 2 multiplies the final movement speed by 1 minus weight, so the
                // warhammer's 0.14 leaves 86% of normal speed.
                map.put(SharedMonsterAttributes.field_111263_d.func_111108_a(), new AttributeModifier(UUID.fromString("782f2461-43da-4911-992a-39c7d2cad336"), "Arsenal weapon weight", -weight, 2));
            }
            return map;
        }
        @Override @SideOnly(Side.CLIENT) public void func_77624_a(ItemStack stack, World world, List<String> lines, ITooltipFlag flag) {
            super.func_77624_a(stack, world, lines, flag);
            // The shown damage adds the player's base damage of 1.0, so the colossal axe reads
            // 13.0.
            lines.add("Arma pesada: dano " + (damage + 1.0) + "; ataques/s " + speed + "; movimento -" + (int)(weight * 100) + "% enquanto empunhada.");
        }
    }

    public static final Item[] ITEMS = new Item[] {
        new GearItems.Blade("gardalix", "longsword", "Espada Longa"), new GearItems.Blade("gardalix", "noble_rapier", "Florete Nobre"),
        new GearItems.Blade("gardalix", "dark_sabre", "Sabre Sombrio"), new GearItems.Blade("gardalix", "war_axe", "Machado de Guerra"),
        new HeavyBlade("colossal_axe", "Machado Colossal", 12.0, 0.75, 0.18), new HeavyBlade("warhammer", "Martelo de Guerra", 11.0, 0.85, 0.14)
    };

    @SubscribeEvent public void recipes(RegistryEvent.Register<IRecipe> event) {
        // Each pattern here belongs to the light blade at the same index of ITEMS; the heavy
        // blades share one pattern instead.
        String[][] rows = {{" I ", " I ", "ISI"}, {" G ", " I ", " S "}, {" O ", " I ", " S "}, {"II ", "IS ", " S "}};
        for (int i = 0; i < ITEMS.length; i++) {
            // Index 4, the colossal axe, uses one block for M and the warhammer uses another. Both
            // heavy recipes are named by the item's own registry name.
            if (i >= 4) GameRegistry.addShapedRecipe(ITEMS[i].getRegistryName(), null, new ItemStack(ITEMS[i]), "MIM", " S ", " S ", 'M', i == 4 ? Blocks.field_150339_S : Blocks.field_150343_Z, 'I', Items.field_151042_j, 'S', Items.field_151055_y);
            else {
                List<Object> pattern = new ArrayList<>();
                Collections.addAll(pattern, rows[i]); Collections.addAll(pattern, 'I', Items.field_151042_j, 'S', Items.field_151055_y);
                // Only the second and third light blades need an extra key, for G and O.
                if (i == 1) Collections.addAll(pattern, 'G', Items.field_151043_k);
                if (i == 2) Collections.addAll(pattern, 'O', Blocks.field_150343_Z);
                // Light blades get their recipe name rebuilt under the "gardalix" namespace from
                // the item path.
                GameRegistry.addShapedRecipe(new ResourceLocation("gardalix", ITEMS[i].getRegistryName().func_110623_a()), null, new ItemStack(ITEMS[i]), pattern.toArray());
            }
        }
    }
}
