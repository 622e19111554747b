/*
 * Defines the dyeable armour items and their crafting recipes. Every Piece is an iron-material
 * ItemArmor that hands rarity, naming, crafting, ticking and tooltips to EquipmentData,
 * Appearance, ArmorEffects and ArmorDesign. It turns EquipmentRoll values into attribute modifiers
 * for its own slot. When ArmorArtSettings.enabled is set it swaps the vanilla model for
 * ModularArmor's model. ITEMS is built once when the class loads, and recipes registers one shaped
 * recipe per entry, indexed by position in that array.
 */
package br.gardalix;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ArsenalArmor {
    private static final ItemArmor.ArmorMaterial MATERIAL = ItemArmor.ArmorMaterial.IRON;
    public static class Piece extends ItemArmor {
        /**
         * Indexes the name suffixes, the recipe ingredients and the crafting grid, so it must stay
         * in 0..7; 0 adds no name suffix.
         */
        public final int family;
        public Piece(String name, EntityEquipmentSlot slot) { this(name, slot, 0); }
        public Piece(String name, EntityEquipmentSlot slot, int family) {
            super(MATERIAL, 0, slot);
            this.family = family;
            // Multiplying before dividing keeps precision in integer maths, e.g. 165 * 4 / 3 = 660
            // / 3 = 220.
            func_77656_e(func_77612_l() * 4 / 3);
            setRegistryName("gardalix", name);
            func_77655_b("gardalix." + name);
        }
        @Override public EnumRarity func_77613_e(ItemStack s) { return EquipmentData.rarity(s); }
        @Override public boolean func_77636_d(ItemStack s) { return s.func_77948_v(); }
        /**
         * Appearance.special must be negative or 0..4 to index named; otherwise the name comes
         * from the slot plus the family suffix, e.g. a chest piece of family 4 becomes "Peitoral
         * de Placas", and any slot other than head, chest or legs reads as "Botas".
         */
        @Override public String func_77653_i(ItemStack s) {
            String[] named = {"Tapa-Olho", "Mascara Oni", "Capuz de Explorador", "Peitoral Runico", "Peitoral da Fornalha"};
            int special = Appearance.special(s);
            if (special >= 0) return EquipmentData.name(named[special], s);
            String base = field_77881_a == EntityEquipmentSlot.HEAD ? "Elmo" : field_77881_a == EntityEquipmentSlot.CHEST ? "Peitoral" : field_77881_a == EntityEquipmentSlot.LEGS ? "Calcas" : "Botas";
            if (family > 0) base += " " + new String[]{"", "Medieval", "Nobre", "Sombrio", "de Placas", "Saqueador", "Lamelar", "Guardiao"}[family];
            return EquipmentData.name(base, s);
        }
        @Override public void func_77622_d(ItemStack s, World w, EntityPlayer p) { EquipmentData.crafted(s, w, p); }
        /**
         * Both the inventory tick and the worn-armour tick call ensure, so stack data is filled in
         * whether the piece is carried or worn.
         */
        @Override public void func_77663_a(ItemStack s, World w, Entity e, int i, boolean h) { EquipmentData.ensure(s, w); }
        @Override public void onArmorTick(World w, EntityPlayer p, ItemStack s) { EquipmentData.ensure(s, w); }
        @Override public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot s, ItemStack st) {
            // Copied into a new multimap so the bonuses below never change the map returned by
            // super; other slots get only that copy.
            Multimap<String, AttributeModifier> out = HashMultimap.create(super.getAttributeModifiers(s, st));
            if (s == field_77881_a) {
                stat(out, st, s, SharedMonsterAttributes.field_111267_a, "luz", 0.15, 0);
                stat(out, st, s, SharedMonsterAttributes.field_188791_g, "vigor", 0.1, 0);
                stat(out, st, s, SharedMonsterAttributes.field_111263_d, "vento", 0.003, 1);
                stat(out, st, s, SharedMonsterAttributes.field_188790_f, "raio", 0.003, 1);
                stat(out, st, s, SharedMonsterAttributes.field_188792_h, "fortuna", 0.05, 0);
                stat(out, st, s, SharedMonsterAttributes.field_189429_h, "terra", 0.05, 0);
                stat(out, st, s, SharedMonsterAttributes.field_111266_c, "trevas", 0.003, 0);
            }
            return out;
        }
        /**
         * value is the rolled power times scale, e.g. a power of 20 for "luz" gives 20 * 0.15 =
         * 3.0, and a result of zero or less adds no modifier; op goes straight through as the
         * modifier's operation.
         */
        private void stat(Multimap<String, AttributeModifier> out, ItemStack st, EntityEquipmentSlot s, IAttribute attr, String id, double scale, int op) {
            double value = EquipmentRoll.power(EquipmentData.tag(st), id) * scale;
            if (value <= 0) return;
            // The UUID is derived from the slot and stat id alone, so every call for the same slot
            // and stat produces the same modifier id.
            UUID uuid = UUID.nameUUIDFromBytes(("gardalix:" + s + ":" + id).getBytes(StandardCharsets.UTF_8));
            out.put(attr.func_111108_a(), new AttributeModifier(uuid, "Arsenal " + id, value, op));
        }
        @SideOnly(Side.CLIENT)
        @Override public void func_77624_a(ItemStack s, World w, List<String> l, ITooltipFlag f) {
            EquipmentData.tooltip(s, l);
            ArmorEffects.tooltip(s, l);
            ArmorDesign design = new ArmorDesign(s);
            // design.coverage must be 0..3 and design.family a valid index into ArmorDesign.NAMES.
            l.add("Visual: " + ArmorDesign.NAMES[design.family] + " \u2022 " + new String[]{"aberto", "leve", "parcial", "fechado"}[design.coverage]);
        }
        @Override public String getArmorTexture(ItemStack s, Entity e, EntityEquipmentSlot slot, String type) {
            // Leggings use layer 2 and every other slot layer 1; any non-null type appends
            // "_overlay", e.g. leggings with a null type end in "_layer_2.png".
            return "gardalix:textures/models/armor/woven_" + Appearance.armor(s) + "_layer_" + (slot == EntityEquipmentSlot.LEGS ? 2 : 1) + (type == null ? "" : "_overlay") + ".png";
        }
        /**
         * The overlay is requested only while the art setting is off, matching getArmorModel,
         * which then also returns the vanilla model.
         */
        @Override public boolean hasOverlay(ItemStack stack) {
            return !ArmorArtSettings.enabled;
        }
        @SideOnly(Side.CLIENT)
        @Override public ModelBiped getArmorModel(EntityLivingBase e, ItemStack s, EntityEquipmentSlot slot, ModelBiped vanilla) {
            return ArmorArtSettings.enabled ? ModularArmor.model(e, s, slot, vanilla) : vanilla;
        }
        @Override public int func_82814_b(ItemStack s) { return Appearance.color(s); }
    }
    public static final Item[] ITEMS = createSets();
    private static Item[] createSets() {
        // 37 entries are 8 families times 4 pieces plus 5 specials; regular pieces sit at m * 4 +
        // p, e.g. "shadow" (m 3) leggings (p 2) at index 14.
        Item[] out = new Item[37];
        String[] materials = {"elo", "medieval", "noble", "shadow", "plate", "raider", "lamellar", "warden"};
        String[] pieces = {"helmet", "chestplate", "leggings", "boots"};
        EntityEquipmentSlot[] slots = {EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET};
        for (int m = 0; m < materials.length; m++) for (int p = 0; p < pieces.length; p++) out[m * 4 + p] = new Piece(materials[m] + "_" + pieces[p], slots[p], m);
        // Specials fill 32..36 in the same order as the crown array in recipes, which indexes by
        // part - 32.
        out[32] = new Piece("eyepatch", EntityEquipmentSlot.HEAD, 3);
        out[33] = new Piece("oni_mask", EntityEquipmentSlot.HEAD, 3);
        out[34] = new Piece("ranger_hood", EntityEquipmentSlot.HEAD, 5);
        out[35] = new Piece("runic_chestplate", EntityEquipmentSlot.CHEST, 0);
        out[36] = new Piece("inferno_chestplate", EntityEquipmentSlot.CHEST, 3);
        return out;
    }
    @SubscribeEvent public void recipes(RegistryEvent.Register<IRecipe> event) {
        for (int part = 0; part < ITEMS.length; part++) {
            // Special pieces take a crown item over a base armour piece over field_151007_F; the
            // base depends only on whether the slot is HEAD.
            if (part >= 32) {
                ItemArmor base = ((Piece) ITEMS[part]).field_77881_a == EntityEquipmentSlot.HEAD ? Items.field_151028_Y : Items.field_151030_Z;
                Item crown = new Item[]{Items.field_151116_aA, Items.field_151130_bT, Items.field_151008_G, Items.field_151079_bi, Items.field_151065_br}[part - 32];
                GameRegistry.addShapedRecipe(ITEMS[part].getRegistryName(), null, new ItemStack(ITEMS[part]), " R ", " A ", " S ", 'R', crown, 'A', base, 'S', Items.field_151007_F);
                continue;
            }
            // part % 4 picks the crest from the piece position and part / 4 the family, e.g. part
            // 13 uses crest 1 with family 3.
            Item crest = new Item[]{Items.field_151028_Y, Items.field_151030_Z, Items.field_151165_aa, Items.field_151167_ab}[part % 4];
            int family = part / 4;
            Object center = new Object[]{Items.field_151137_ax, Items.field_151042_j, Items.field_151043_k, Blocks.field_150343_Z, Items.field_151042_j, Items.field_151116_aA, Items.field_151042_j, Items.field_151166_bC}[family];
            // Object arrays let an Item, a Block and an ItemStack sit in the same table; family
            // 0's light ingredient is an ItemStack with metadata 4.
            Object light = new Object[]{new ItemStack(Items.field_151100_aR, 1, 4), Items.field_151007_F, Items.field_151128_bU, Items.field_151044_h, Items.field_151044_h, Items.field_151007_F, Items.field_151116_aA, Items.field_151128_bU}[family];
            GameRegistry.addShapedRecipe(new ResourceLocation("gardalix", ITEMS[part].getRegistryName().func_110623_a()), null, new ItemStack(ITEMS[part]), " R ", "IAI", " L ", 'R', center, 'I', Items.field_151042_j, 'A', crest, 'L', light);
        }
    }
}
