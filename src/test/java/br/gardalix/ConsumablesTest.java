/*
 * Drives workshop tonics, skill books and focus weapons through the same right-click a player
 * makes, then reads the player's Exo data to check mana, cooldowns, learned skills and counters.
 * The static block loads the server side before any test runs, and each test makes its own named
 * player. The use helper equips the stack before the click, so the player holds what is being
 * clicked, as in real play.
 */
package br.gardalix;

import static org.junit.jupiter.api.Assertions.*;

import br.exoapi.ExoServices;
import br.exomod.data.ExoData;
import br.exomod.events.ExoEvents;
import br.exomod.item.ExoItems;
import br.exomod.rpg.Requirement;
import br.exomod.rpg.RpgStats;
import br.exomod.skills.ActiveSkillDefinition;
import br.exomod.skills.ActiveSkillRegistry;
import br.exomod.skills.SkillDefinition;
import br.exomod.skills.SkillRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;

import org.junit.jupiter.api.Test;

/** J19–J21: workshop tonics, the skill book and the focus weapons, used as the game uses items. */
class ConsumablesTest {
    static { Game.load("server"); }
    static final EnumActionResult SUCCESS = EnumActionResult.SUCCESS, FAIL = EnumActionResult.FAIL, PASS = EnumActionResult.PASS;

    /** The game's right click with the stack in the main hand. */
    private static EnumActionResult use(EntityPlayerMP player, ItemStack stack) {
        // The stack is put in the main hand first because the interaction call below is given that
        // same hand.
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        return player.field_71134_c.func_187250_a(player, Game.WORLD, stack, EnumHand.MAIN_HAND);
    }
    private static List<String> tooltip(ItemStack stack) {
        List<String> lines = new ArrayList<>();
        // Collects the item's tooltip lines into a fresh list, using the normal rather than the
        // advanced flag.
        stack.func_77973_b().func_77624_a(stack, Game.WORLD, lines, ITooltipFlag.TooltipFlags.NORMAL);
        return lines;
    }

    @Test void tonicRestoresUpToTheMaximumWithASharedCooldown() {
        EntityPlayerMP player = Game.player("alchemist");
        ExoData data = ExoEvents.get(player);
        // The artisans service crafts the tonic stack; its tooltip must state 60 mana and the 5 s
        // shared cooldown.
        ItemStack tonics = ExoServices.artisans().produce("alchemy_mana", "agua", "equilibrado", 30, 100, 2, 3L, ItemStack.field_190927_a);
        assertTrue(tooltip(tonics).contains("Restaura 60.0 mana; recarga compartilhada: 5s."));
        tonics.func_190920_e(3);
        // Mana is set 10 below the level 10 maximum, so a tonic that restores 60 shows that it
        // stops at the maximum instead of overshooting.
        data.level = 10; data.mana = RpgStats.maxMana(data) - 10;
        assertEquals(SUCCESS, use(player, tonics));
        // The effect lands only after the drink finishes, so 32 ticks pass before mana and count
        // are checked, and three tonics become two.
        Game.tick(32);
        assertEquals(RpgStats.maxMana(data), data.mana);
        assertEquals(2, tonics.func_190916_E());

        data.mana = 0;
        // Right after the first tonic, the shared 5 s (100 tick) cooldown makes the same stack's
        // click fail.
        assertEquals(FAIL, use(player, tonics));
        Game.tick(32);
        // Finishing the use directly, without the click, during the cooldown also gives nothing,
        // so mana stays 0.
        tonics.func_77973_b().func_77654_b(tonics, Game.WORLD, player);
        assertEquals(0, data.mana);
        // 32 + 32 + 70 = 134 ticks since the first tonic pass the 100 tick cooldown, so the next
        // tonic works and takes mana from 0 to 60.
        Game.tick(70);
        assertEquals(SUCCESS, use(player, tonics));
        Game.tick(32);
        assertEquals(60, data.mana);
    }

    /**
     * A book is consumed when it teaches its skill. Its one-time reward, the livros counter and +1
     * inteligencia, is not given again when the skill is forgotten and learned a second time.
     */
    @Test void skillBookTeachesOnceUnderItsRequirements() {
        SkillDefinition lore = new SkillDefinition(), retired = new SkillDefinition();
        // The reader must reach level 3 and inteligencia 2; every line that the requirement
        // describes must also appear in the book's tooltip.
        lore.id = "lore"; lore.name = "Saber Antigo"; lore.bookMeta = 7; lore.requirements = new Requirement(3).attribute("inteligencia", 2);
        // The retired skill keeps a book meta, yet reading its book must fail.
        retired.id = "old_lore"; retired.retired = true; retired.bookMeta = 8;
        ActiveSkillDefinition spark = new ActiveSkillDefinition(), hidden = new ActiveSkillDefinition();
        // hidden gets no bookMeta, so the creative tab listing below must leave it out while it
        // lists the active skill spark.
        spark.id = "spark"; spark.bookMeta = 9; hidden.id = "hidden";
        SkillRegistry.register(lore); SkillRegistry.register(retired); ActiveSkillRegistry.register(spark); ActiveSkillRegistry.register(hidden);

        assertEquals("Livro: Saber Antigo", ArsenalMod.BOOK.func_77653_i(new ItemStack(ArsenalMod.BOOK, 1, 7)));
        assertTrue(tooltip(ExoItems.book("lore")).containsAll(lore.requirements.describe()));
        NonNullList<ItemStack> tab = NonNullList.func_191196_a();
        ArsenalMod.BOOK.func_150895_a(CreativeTabs.field_78026_f, tab);
        List<String> listed = new ArrayList<>();
        for (ItemStack book : tab) listed.add(ItemSkillBook.skill(book));
        assertTrue(listed.contains("lore") && listed.contains("spark") && !listed.contains("hidden"), listed.toString());

        EntityPlayerMP player = Game.player("reader");
        ExoData data = ExoEvents.get(player);
        ItemStack book = ExoItems.book("lore");
        // At the default level and attributes the requirement fails, and the failure teaches
        // nothing and leaves the stack at one book.
        assertEquals(FAIL, use(player, book));
        assertEquals(FAIL, use(player, ExoItems.book("old_lore")));
        assertFalse(data.known("lore") || data.known("old_lore"));
        assertEquals(1, book.func_190916_E());

        data.level = 3; data.attributes.put("inteligencia", 2);
        assertEquals(SUCCESS, use(player, book));
        assertTrue(book.func_190926_b() && data.has("lore") && data.booksRead.contains("lore"));
        assertEquals("Livro", data.origins.get("lore"));
        // A second copy of a book for a skill the player already knows fails.
        assertEquals(FAIL, use(player, ExoItems.book("lore")));
        // With the skill removed the book teaches it again, but booksRead still holds lore, so the
        // counter stays at 1 and inteligencia rises only once, from 2 to 3.
        data.skills.remove("lore");
        assertEquals(SUCCESS, use(player, ExoItems.book("lore")));
        assertTrue(data.has("lore"));
        assertEquals(1, (int) data.counters.get("livros"));
        assertEquals(3, data.naturalAttribute("inteligencia"));

        // With this capability flag set, the active skill book teaches spark but the stack keeps
        // its single book.
        player.field_71075_bZ.field_75098_d = true;
        ItemStack kept = ExoItems.book("spark");
        assertEquals(SUCCESS, use(player, kept));
        assertTrue(data.activeSkills.contains("spark") && kept.func_190916_E() == 1);
    }

    /**
     * Of the four equipped skills, gun_shot needs a mana weapon and dash uses stamina, so bolt is
     * the first one the staff may cast and nova is never reached.
     */
    @Test void focusWeaponCastsTheFirstPlainManaTechnique() {
        String[] ids = {"gun_shot", "dash", "bolt", "nova"};
        for (int i = 0; i < 4; i++) {
            ActiveSkillDefinition skill = new ActiveSkillDefinition();
            skill.id = ids[i]; skill.cost = 10; skill.cooldownTicks = 40; skill.requiresManaWeapon = i == 0; skill.resource = i == 1 ? "STAMINA" : "MANA";
            ActiveSkillRegistry.register(skill);
        }
        EntityPlayerMP player = Game.player("mage");
        ExoData data = ExoEvents.get(player);
        data.activeEquipped = ids.clone(); data.mana = 50;
        // ITEMS[8] is cast to the family weapon type so that its right-click can be called
        // directly.
        FamilyWeapons.Weapon staff = (FamilyWeapons.Weapon) FamilyWeapons.ITEMS[8];
        assertTrue(tooltip(new ItemStack(staff)).contains("Foco mágico: -10% custo de mana em técnicas comuns."));

        Game.tick(20);
        // Below level 5 the click only shows the level message on the action bar; the direct
        // right-click then reports FAIL and no mana is spent.
        use(player, new ItemStack(staff));
        assertEquals("Esta arma exige nível 5.", player.actionBar.get(0));
        assertEquals(FAIL, staff.func_77659_a(Game.WORLD, player, EnumHand.MAIN_HAND).func_188397_a());
        assertEquals(50, data.mana);

        data.level = 5; data.attributes.put("inteligencia", 10);
        // At level 5 with inteligencia 10 the staff casts bolt: mana falls from 50 to 40 and
        // bolt's cooldown reads its full 40 ticks.
        assertEquals(SUCCESS, use(player, new ItemStack(staff)));
        assertEquals(40, data.mana);
        assertEquals(40, data.cooldown("bolt"));

        // Another family weapon in the main hand, and ITEMS[9] in the off hand, both pass the
        // click on without spending mana.
        assertEquals(PASS, FamilyWeapons.ITEMS[4].func_77659_a(Game.WORLD, player, EnumHand.MAIN_HAND).func_188397_a());
        assertEquals(PASS, FamilyWeapons.ITEMS[9].func_77659_a(Game.WORLD, player, EnumHand.OFF_HAND).func_188397_a());
        assertEquals(40, data.mana);
    }
}
