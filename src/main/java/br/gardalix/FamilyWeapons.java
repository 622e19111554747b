/*
 * Defines the Gardalix family weapons, building one sword-based item per entry of Armament.NEW
 * into ITEMS in the same order. Each Weapon reads its stats from the Armament it wraps. In the
 * main hand it grants damage, attack speed and, for weighted designs, a movement penalty. A
 * right-click casts the first equipped mana technique when the design has a magic focus. The
 * tooltip lists the same stats plus the level needed, which grows with the stack's tier.
 */
package br.gardalix;

import br.exomod.data.ExoData;
import br.exomod.events.ExoEvents;
import br.exomod.skills.ActiveSkillDefinition;
import br.exomod.skills.ActiveSkillRegistry;
import br.exomod.skills.ActiveSkillService;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public final class FamilyWeapons {
    /**
     * Sized from Armament.NEW, so index i here matches design i there; rollEquipment in GearItems
     * picks from this array by index.
     */
    public static final Item[] ITEMS = new Item[Armament.NEW.length];

    static {
        // Runs once, on first use of the class, so every slot is filled before any caller can read
        // ITEMS.
        for (int i = 0; i < ITEMS.length; i++) {
            ITEMS[i] = new Weapon(Armament.NEW[i]);
        }
    }

    /**
     * Wraps one Armament design; its item id and display label come from the design's id and name.
     */
    public static class Weapon extends GearItems.Blade {
        public final Armament design;

        Weapon(Armament design) {
            super("gardalix", design.id, design.name);
            this.design = design;
            // Sets durability from hand count: two-handed designs get 700 uses, all others 450.
            func_77656_e(design.hands == 2 ? 700 : 450);
        }

        @Override
        public boolean func_77645_m() { return true; }

        @Override
        public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
            // A fresh map each call, so off-hand, armour and other slots get no modifiers at all.
            Multimap<String, AttributeModifier> map = HashMultimap.create();
            if (slot == EntityEquipmentSlot.MAINHAND) {
                // Bonus damage applies only to stacks that carry a "weaponSchema" key; floorMod
                // keeps the result in 0..3 even for negative forms, e.g. form 6 gives 2 × 0.12 =
                // 0.24 and form -1 gives 3 × 0.12 = 0.36.
                double element = EquipmentData.tag(stack).func_74764_b("weaponSchema")
                    ? Math.floorMod(EquipmentData.tag(stack).func_74762_e("form"), 4) * 0.12 : 0;
                map.put(SharedMonsterAttributes.field_111264_e.func_111108_a(),
                    new AttributeModifier(field_111210_e, "Exo weapon", design.damage + element, 0));
                // The player's base attack speed is 4, so adding speed − 4 leaves the final value
                // equal to design.speed, e.g. speed 1.6 gives a −2.4 modifier.
                map.put(SharedMonsterAttributes.field_188790_f.func_111108_a(),
                    new AttributeModifier(field_185050_h, "Exo cadence", design.speed - 4d, 0));
                // Operation 2 multiplies the final movement speed by (1 − weight), so weight 0.1
                // leaves 90% speed; designs with no weight add nothing.
                if (design.weight > 0) map.put(SharedMonsterAttributes.field_111263_d.func_111108_a(),
                    new AttributeModifier(UUID.fromString("782f2461-43da-4911-992a-39c7d2cad336"),
                        "Exo weapon weight", -design.weight, 2));
            }
            return map;
        }

        @Override
        public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
            ItemStack stack = player.func_184586_b(hand);
            // Designs without a focus, and any use from the off hand, pass the click on to normal
            // item handling.
            if (design.focus == 0 || hand != EnumHand.MAIN_HAND)
                return new ActionResult<>(EnumActionResult.PASS, stack);
            // The client only reports success; the cast itself and every check below run on the
            // server.
            if (world.field_72995_K) return new ActionResult<>(EnumActionResult.SUCCESS, stack);
            if (!(player instanceof EntityPlayerMP))
                return new ActionResult<>(EnumActionResult.FAIL, stack);
            EntityPlayerMP serverPlayer = (EntityPlayerMP) player;
            // Any non-empty result from the blocking check refuses the use before skills are read.
            if (!ArmamentEvents.blocked(serverPlayer, stack).isEmpty())
                return new ActionResult<>(EnumActionResult.FAIL, stack);
            ExoData skills = ExoEvents.get(serverPlayer);
            if (skills != null) {
                // Only the first slot holding a known MANA technique that does not need a mana
                // weapon is cast. Its result is returned at once, so later slots are never tried
                // even when that cast fails.
                for (int i = 0; i < skills.activeSlotCount(); i++) {
                    ActiveSkillDefinition definition = ActiveSkillRegistry.get(skills.activeEquipped[i]);
                    if (definition == null || !"MANA".equals(definition.resource)
                            || definition.requiresManaWeapon) continue;
                    boolean casted = ActiveSkillService.cast(serverPlayer, i);
                    return new ActionResult<>(casted ? EnumActionResult.SUCCESS : EnumActionResult.FAIL, stack);
                }
            }
            // Reached when the player has no skill data or no slot qualifies; the message goes to
            // the action bar, not the chat.
            player.func_146105_b(new TextComponentString("Equipe uma técnica de mana no menu Exo."), true);
            return new ActionResult<>(EnumActionResult.FAIL, stack);
        }

        @Override
        public boolean onEntitySwing(EntityLivingBase entity, ItemStack stack) {
            // Returning false leaves the normal swing uncancelled.
            return false;
        }

        @Override
        @SideOnly(Side.CLIENT)
        public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
            super.func_77624_a(stack, world, tooltip, flag);
            tooltip.add("Dano de atributo: " + design.damage + " • Ataques/s: " + design.speed);
            tooltip.add("Alcance de contato: " + design.reach + " blocos • "
                + (design.hands == 2 ? "Duas mãos" : "Uma mão"));
            if (design.hands == 2) tooltip.add("Mão secundária ocupada: dano reduzido; uso desativado.");
            // The level shown rises by two per tier, e.g. base level 10 on a tier 3 stack reads
            // "nv 16".
            tooltip.add("Requisito: nv " + (design.level + EquipmentData.tier(stack) * 2)
                + " e " + design.requirement + " " + design.attribute);
            // The focus fraction is shown as a truncated percentage, e.g. 0.15 reads "-15%".
            if (design.focus > 0) tooltip.add("Foco mágico: -" + (int) (design.focus * 100)
                + "% custo de mana em técnicas comuns.");
            if (design.paired) tooltip.add("Par visual: um item, um acerto; não duplica atributos.");
        }
    }
}
