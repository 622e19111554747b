/*
 * Checks how rolled armour stacks appear on a client: durability, display name, tooltip lines,
 * colour, texture paths, attribute modifiers, and the ModularArmor model with its cache. piece
 * builds a tagged stack for any ITEMS index, taking extra int keys as name and value pairs.
 * arsenal picks, from a piece's modifier map for one slot, the modifier whose name starts with
 * Arsenal. ArmorArtSettings.enabled and the RacialArt profiles are global state that the tests
 * switch; the art flag is restored in a finally block.
 */
package br.gardalix;

import static org.junit.jupiter.api.Assertions.*;

import br.exoorigens.Client;
import br.exoorigens.RacialArt;

import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

/** J14: armour pieces on a client (names, durability, modifiers, tooltip, look, modular model, fit). */
class ArmorPieceTest {
    static { Game.load("client"); }
    /**
     * A client-side player in its own client world, used to resolve textures, models and tooltips.
     */
    static final EntityPlayerSP WEARER = new EntityPlayerSP(new World(true), "Wearer");

    /** A rolled stack of ITEMS[index]: tier 3, the element with its power, then more int keys (name, value...). */
    private static ItemStack piece(int index, String element, int power, Object... ints) {
        NBTTagCompound t = new NBTTagCompound();
        t.func_74768_a("schema", 3); t.func_74768_a("tier", 3); t.func_74757_a("rolled", true);
        t.func_74778_a("element", element); t.func_74768_a("power", power);
        // ints alternates a String key and an Integer value. An odd length fails on ints[i + 1],
        // and any other types fail on the casts.
        for (int i = 0; i < ints.length; i += 2) t.func_74768_a((String) ints[i], (Integer) ints[i + 1]);
        ItemStack stack = new ItemStack(ArsenalArmor.ITEMS[index]);
        stack.func_77982_d(t);
        return stack;
    }
    private static ArsenalArmor.Piece item(ItemStack s) { return (ArsenalArmor.Piece) s.func_77973_b(); }
    private static AttributeModifier arsenal(ItemStack s, EntityEquipmentSlot slot, String attribute) {
        Multimap<String, AttributeModifier> map = item(s).getAttributeModifiers(slot, s);
        // Returns null when the slot has no Arsenal modifier for that attribute, so any call on
        // the result then fails the test.
        return map.get(attribute).stream().filter(m -> m.func_111166_b().startsWith("Arsenal")).findFirst().orElse(null);
    }

    @Test void piecesHaveNameDurabilityTooltipColourTextureAndModel() {
        int[] durability = {220, 320, 300, 260};
        // Indexes 0 to 3 are head, chest, legs and feet; the chest piece has the most durability,
        // at 320.
        for (int i = 0; i < 4; i++) assertEquals(durability[i], ArsenalArmor.ITEMS[i].func_77612_l());
        // Index 7 is the feet piece of the second group of four. Prefix 1 shows up in the name,
        // and coverage 3 shows up as the closed look in the tooltip.
        ItemStack boots = piece(7, "fogo", 16, "prefix", 1, "coverage", 3);
        assertEquals("Botas Medieval Serenas das Brasas", boots.func_82833_r());
        List<String> tip = new ArrayList<>();
        item(boots).func_77624_a(boots, WEARER.field_70170_p, tip, null);
        // Power 16 fire gives a 9.60% reduction per piece; ArmorEffectsTest adds this figure up
        // over four pieces.
        assertTrue(tip.contains("-9.60% dano de fogo") && tip.contains("Visual: Medieval \u2022 fechado"), tip.toString());
        assertEquals(0xFFFFFF, item(boots).func_82814_b(boots));
        assertEquals("gardalix:textures/models/armor/woven_7_layer_1.png", item(boots).getArmorTexture(boots, WEARER, EntityEquipmentSlot.FEET, null));
        ItemStack legs = piece(6, "fogo", 1);
        // Asking for the overlay type gives the _overlay variant of layer 2, the legs layer.
        assertEquals("gardalix:textures/models/armor/woven_4_layer_2_overlay.png", item(legs).getArmorTexture(legs, WEARER, EntityEquipmentSlot.LEGS, "overlay"));
        ModelBiped vanilla = new ModelBiped();
        // With art enabled, the modular model replaces the vanilla biped and no overlay pass is
        // requested.
        assertTrue(item(boots).getArmorModel(WEARER, boots, EntityEquipmentSlot.FEET, vanilla) instanceof ModularArmor);
        assertFalse(item(boots).hasOverlay(boots));
        // The flag is global. The finally block turns it back on even when an assertion fails, so
        // later tests still get modular models.
        ArmorArtSettings.enabled = false;
        try {
            assertSame(vanilla, item(boots).getArmorModel(WEARER, boots, EntityEquipmentSlot.FEET, vanilla));
            assertTrue(item(boots).hasOverlay(boots));
        } finally { ArmorArtSettings.enabled = true; }
    }

    @Test void modifiersOnlyInOwnSlotForPositiveRollsWithOneUuidPerSlotAndStat() {
        ItemStack chest = piece(5, "luz", 10), other = piece(1, "luz", 4, "secondaryPower", 5), helmet = piece(0, "luz", 4);
        other.func_77978_p().func_74778_a("secondary", "vento");
        // A chest piece with luz power 10 adds 1.5 max health.
        assertEquals(1.5, arsenal(chest, EntityEquipmentSlot.CHEST, "generic.maxHealth").func_111164_d(), 1e-9);
        // The piece has exactly one armour modifier in its own slot, and no modifiers at all when
        // asked for the head slot.
        assertEquals(1, item(chest).getAttributeModifiers(EntityEquipmentSlot.CHEST, chest).get("generic.armor").size());
        assertTrue(item(chest).getAttributeModifiers(EntityEquipmentSlot.HEAD, chest).isEmpty());
        AttributeModifier luz = arsenal(other, EntityEquipmentSlot.CHEST, "generic.maxHealth");
        // Modifier UUIDs depend only on slot and stat. Two chest pieces share the max-health UUID,
        // while the movement-speed one from the vento secondary and the head piece's max-health
        // one are different.
        assertEquals(arsenal(chest, EntityEquipmentSlot.CHEST, "generic.maxHealth").func_111167_a(), luz.func_111167_a());
        assertNotEquals(luz.func_111167_a(), arsenal(other, EntityEquipmentSlot.CHEST, "generic.movementSpeed").func_111167_a());
        assertNotEquals(luz.func_111167_a(), arsenal(helmet, EntityEquipmentSlot.HEAD, "generic.maxHealth").func_111167_a());
    }

    @Test void specialsKeepTheirNamesAndLooks32To36() {
        String[] names = {"Tapa-Olho", "Mascara Oni", "Capuz de Explorador", "Peitoral Runico", "Peitoral da Fornalha"};
        for (int i = 0; i < 5; i++) {
            // Indexes 32 to 36 are built with no tag, yet still have fixed names.
            ItemStack special = new ItemStack(ArsenalArmor.ITEMS[32 + i]);
            assertEquals(names[i], special.func_82833_r());
            // The slot passed is the item's own slot field, and the texture number equals the
            // index.
            assertEquals("gardalix:textures/models/armor/woven_" + (32 + i) + "_layer_1.png", item(special).getArmorTexture(special, WEARER, item(special).field_77881_a, null));
            List<String> tip = new ArrayList<>();
            item(special).func_77624_a(special, WEARER.field_70170_p, tip, null);
            // The last tooltip line names design 8 + i and the open look.
            assertEquals("Visual: " + ArmorDesign.NAMES[8 + i] + " \u2022 aberto", tip.get(tip.size() - 1));
        }
    }

    @Test void modelCacheHolds96AndSharesOneEntryAcrossColours() {
        // Tier i / 32, coverage i % 4, ornament i / 4 % 4 and mechanism i / 16 % 2 give 4 × 4 × 2
        // = 32 distinct looks per tier. Indexes 0 to 95 fill tiers 0 to 2, and 96 to 99 add four
        // tier-3 looks, for 100 distinct keys in all.
        for (int i = 0; i < 100; i++) ModularArmor.model(WEARER, piece(1, "fogo", 1, "tier", i / 32, "coverage", i % 4, "ornament", i / 4 % 4, "mechanism", i / 16 % 2), EntityEquipmentSlot.CHEST, new ModelBiped());
        // The cache holds 96 entries even though 100 distinct looks were requested.
        assertEquals(96, ModularArmor.cacheSize());
        ModularArmor red = ModularArmor.model(WEARER, piece(9, "fogo", 1, "finish", 1), EntityEquipmentSlot.CHEST, new ModelBiped());
        // Element and finish both differ, yet the same instance comes back, so colour is not part
        // of the cache key.
        assertSame(red, ModularArmor.model(WEARER, piece(9, "gelo", 1, "finish", 6), EntityEquipmentSlot.CHEST, new ModelBiped()));
    }

    @Test void beastLineageDropsTheHelmetFaceAndCrest() {
        EntityPlayerSP other = new EntityPlayerSP(new World(true), "Other");
        RacialArt.register("lobisomem", new RacialArt.Profile("beast"));
        RacialArt.register("humano", new RacialArt.Profile("human"));
        // WEARER becomes the local player, whose lineage is read from Client.data. Any other
        // player's lineage is read from Client.visuals under its UUID string.
        Minecraft.func_71410_x().field_71439_g = WEARER;
        Client.data.func_74778_a("lineage", "lobisomem");
        NBTTagCompound human = new NBTTagCompound();
        human.func_74778_a("lineage", "humano");
        Client.visuals.put(other.func_110124_au().toString(), human);
        ItemStack helmet = piece(0, "fogo", 1, "coverage", 3, "ornament", 1);
        // A closed, ornamented helmet has 10 parts on a human and 5 on a beast, which loses the
        // face and crest.
        assertEquals(10, ModularArmor.model(other, helmet, EntityEquipmentSlot.HEAD, new ModelBiped()).partCount());
        assertEquals(5, ModularArmor.model(WEARER, helmet, EntityEquipmentSlot.HEAD, new ModelBiped()).partCount());
    }
}
