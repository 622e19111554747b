/*
 * Exercises the weapon, workshop and encounter services only through the ExoServices getters, so
 * the static block loads the server side before any test calls them. Weapon checks read a stack's
 * profile and the blocking message against a player's ExoData. Workshop checks call produce with a
 * fixed rating and seed, then compare the resulting stacks and tags. Encounter checks roll gear
 * over ranges of Random seeds and look at the encounterRole tag and the armour family. The tests
 * share global state: the ArsenalRules.extendedReach flag, which one test flips and restores, and
 * the per-player ExoData that ExoEvents keeps.
 */
package br.gardalix;

import static org.junit.jupiter.api.Assertions.*;

import br.exoapi.ExoServices;
import br.exomod.data.ExoData;
import br.exomod.events.ExoEvents;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.jupiter.api.Test;

/** J16–J18: the weapon, workshop and encounter services, as other mods reach them through ExoServices. */
class ServicesTest {
    static { Game.load("server"); }
    /**
     * The empty stack, passed as input to recipes that start from nothing.
     */
    static final ItemStack NONE = ItemStack.field_190927_a;

    /**
     * Rating is fixed at 50 and the seed at 7, so two calls with the same arguments are expected
     * to give equal stacks; the determinism test relies on this.
     */
    private static ItemStack produce(String recipe, String element, String finish, int level, int atmosphere, ItemStack input) {
        return ExoServices.artisans().produce(recipe, element, finish, level, 50, atmosphere, 7L, input);
    }

    /**
     * An item with no weapon profile, such as the essence, gives an empty compound rather than
     * null. blocked reports the first unmet requirement, checking level before attributes, and
     * gives "" when all are met.
     */
    @Test void weaponProfileAndRequirements() {
        ExoServices.Weapons weapons = ExoServices.weapons();
        ItemStack spear = new ItemStack(FamilyWeapons.ITEMS[4]);
        NBTTagCompound profile = weapons.profile(spear);
        assertEquals("spear", profile.func_74779_i("id"));
        assertEquals(4.5, profile.func_74769_h("reach"));
        assertEquals(4, profile.func_74762_e("requiredLevel"));
        assertTrue(weapons.profile(new ItemStack(ArtisanCraft.ESSENCE)).func_82582_d());
        // This flag is global, so the finally block restores it; otherwise later profile reads
        // would see reach 3 instead of 4.5.
        ArsenalRules.extendedReach = false;
        try { assertEquals(3, weapons.profile(spear).func_74769_h("reach")); } finally { ArsenalRules.extendedReach = true; }

        EntityPlayerMP player = Game.player("lancer");
        // The first lookup creates ExoData at level 1 with no attributes, so the level check fails
        // first: 1 < 4.
        ExoData data = ExoEvents.get(player);
        assertEquals("Esta arma exige nível 4.", weapons.blocked(player, spear));
        data.level = 4;
        // Once level 4 is reached, the next unmet rule is forca 8, which reads as 0 while absent.
        assertEquals("Esta arma exige 8 forca.", weapons.blocked(player, spear));
        data.attributes.put("forca", 8);
        assertEquals("", weapons.blocked(player, spear));
    }

    @Test void workshopForgesAndBrewsTheSameStackForTheSameSeed() {
        ItemStack katana = produce("forge_katana", "fogo", "precisao", 20, 2, NONE);
        assertSame(FamilyWeapons.ITEMS[3], katana.func_77973_b());
        assertEquals("fogo", katana.func_77978_p().func_74779_i("element"));
        assertEquals(8, katana.func_77978_p().func_74762_e("prefix"));
        // areItemStacksEqual compares item, count, damage and tag, so the whole NBT must come out
        // the same for seed 7.
        assertTrue(ItemStack.func_77989_b(katana, produce("forge_katana", "fogo", "precisao", 20, 2, NONE)));
        ItemStack tonic = produce("alchemy_stamina", "agua", "equilibrado", 20, 2, NONE);
        assertSame(ArtisanCraft.TONICS[2], tonic.func_77973_b());
        assertTrue(tonic.func_77978_p().func_74762_e("potency") >= 8);
    }

    @Test void workshopRefusesBadInputAndNeverChangesItsInput() {
        ItemStack input = new ItemStack(FamilyWeapons.ITEMS[3], 2);
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74757_a("rolled", true); tag.func_74768_a("tier", 1); tag.func_74768_a("power", 2);
        tag.func_74778_a("element", "fogo"); tag.func_74778_a("secondary", "gelo"); tag.func_74768_a("epithet", 5);
        input.func_77982_d(tag);
        // A copy taken before any produce call; the final comparison proves that none of the
        // calls, including the refused repair, changed the input.
        ItemStack before = input.func_77946_l();
        // Each of these is expected to come back empty: levels 0 and 31, an unknown element, an
        // unknown finish, an unknown recipe, and a repair of an undamaged stack. The stack's
        // toString is the failure message.
        for (ItemStack refused : new ItemStack[] {produce("forge_katana", "fogo", "precisao", 0, 0, NONE), produce("forge_katana", "fogo", "precisao", 31, 0, NONE),
                produce("forge_katana", "plasma", "precisao", 9, 0, NONE), produce("forge_katana", "fogo", "brilho", 9, 0, NONE),
                produce("forge_nothing", "fogo", "precisao", 9, 0, NONE), produce("forge_repair", "fogo", "precisao", 9, 0, input)})
            assertTrue(refused.func_190926_b(), refused.toString());

        // Reinforcing at atmosphere 3 raises power from 2 to 4, and the two-item input yields a
        // single item.
        ItemStack reinforced = produce("forge_reinforce", "fogo", "equilibrado", 9, 3, input);
        assertEquals(4, reinforced.func_77978_p().func_74762_e("power"));
        assertEquals(1, reinforced.func_190916_E());
        // Changing affinity to gelo replaces the element, drops the secondary element and clears
        // the epithet tied to fogo.
        ItemStack affinity = produce("enchant_affinity", "gelo", "equilibrado", 9, 0, reinforced);
        assertEquals("gelo", affinity.func_77978_p().func_74779_i("element"));
        assertFalse(affinity.func_77978_p().func_74764_b("secondary"));
        assertEquals(0, affinity.func_77978_p().func_74762_e("epithet")); // "do Crisol" belongs to fogo
        ItemStack third = produce("enchant_prefix", "gelo", "resistencia", 9, 0, affinity);
        assertEquals(2, third.func_77978_p().func_74762_e("prefix"));
        assertTrue(produce("forge_reinforce", "fogo", "equilibrado", 9, 0, third).func_190926_b());

        // The repaired output starts at damage 0 while third keeps 40, so repair works on its own
        // stack.
        third.func_77964_b(40);
        assertEquals(0, produce("forge_repair", "fogo", "equilibrado", 9, 0, third).func_77952_i());
        assertEquals(40, third.func_77952_i());
        assertTrue(ItemStack.func_77989_b(before, input));
        // reinforced still records one upgrade after being used as input twice, so those later
        // steps left it unchanged.
        assertEquals(1, reinforced.func_77978_p().func_74762_e("workshopUpgrades"));
    }

    @Test void encountersClampTheRoleAndOutfitByStage() {
        Set<Integer> roles = new HashSet<>(); int plain = 0;
        for (long seed = 0; seed < 40; seed++) {
            // Both stacks use the same seed and differ only in atmosphere. Atmosphere 9 rolls are
            // stored as-is and atmosphere -2 rolls are offset by 10, so the expected set {4, 10}
            // means high rolls always carry role 4 and low rolls role 0. A missing integer key
            // reads as 0.
            ItemStack high = ExoServices.equipment().roll(new Random(seed), 30, 0, 9), low = ExoServices.equipment().roll(new Random(seed), 30, 0, -2);
            if (!high.func_77978_p().func_74764_b("encounterRole")) { plain++; continue; }
            roles.add(high.func_77978_p().func_74762_e("encounterRole"));
            roles.add(10 + low.func_77978_p().func_74762_e("encounterRole"));
        }
        assertEquals(new HashSet<>(Arrays.asList(4, 10)), roles);
        // Over 40 seeds, some rolls must lack a role and some must carry one.
        assertTrue(plain > 0 && plain < 40, "plain " + plain);
        // The family of the first outfit piece at atmosphere 3 is taken as the reference. Every
        // role-carrying armour roll at that atmosphere must match it, whatever the seed.
        int family = ((ArsenalArmor.Piece) ExoServices.equipment().outfit(0L, 3, 3)[0].func_77973_b()).family, armour = 0;
        for (long seed = 0; seed < 60; seed++) {
            ItemStack shadow = ExoServices.equipment().roll(new Random(seed), 30, 0, 3);
            if (!shadow.func_77978_p().func_74764_b("encounterRole") || !(shadow.func_77973_b() instanceof ArsenalArmor.Piece)) continue;
            assertEquals(family, ((ArsenalArmor.Piece) shadow.func_77973_b()).family); armour++;
        }
        assertTrue(armour > 0);

        ItemStack[] first = ExoServices.equipment().outfit(5L, 0, 2), second = ExoServices.equipment().outfit(5L, 1, 2);
        // At atmosphere 0 only slot 1 is filled; at atmosphere 1 slot 2 stays empty and slot 3
        // gets ITEMS[3].
        assertTrue(first[0].func_190926_b() && first[2].func_190926_b() && first[3].func_190926_b() && second[2].func_190926_b());
        assertSame(ArsenalArmor.ITEMS[1], first[1].func_77973_b());
        assertSame(ArsenalArmor.ITEMS[3], second[3].func_77973_b());
        assertEquals(second[0].func_77978_p(), second[3].func_77978_p());
        // The tags are equal but are separate objects, so editing one piece's tag cannot change
        // the other's.
        assertNotSame(second[0].func_77978_p(), second[3].func_77978_p());
    }
}
