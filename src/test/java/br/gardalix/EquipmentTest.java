/*
 * Checks the arsenal's equipment from end to end: the recipe registry, rolling of item tags on the
 * server only, names and tooltips built from those tags, relic pools added to chest loot tables,
 * drops and healing on hostile kills, extra element damage from direct blade hits, weapon
 * attribute modifiers, and the exoorigens Gear bridge. rolled writes a tag directly, so the
 * display and combat tests need no random roll. seed searches for a java.util.Random seed whose
 * first draws fall in a chosen range, which fixes the random outcomes. The static cancelled mob
 * and its HIGH priority death listener let a test cancel a kill so that it gives neither drops nor
 * healing; the listener only acts once the hunting test registers an instance.
 */
package br.gardalix;

import static org.junit.jupiter.api.Assertions.*;

import br.exomod.data.ExoData;
import br.exomod.events.ExoEvents;
import br.exoorigens.Gear;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootPool;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J2-J6 and J29: recipes, rolls, names and tooltips, chest relics, mob drops, blade hits, the exoorigens bridge. */
public class EquipmentTest {
    /**
     * Loads the server side for every test here; Game.load returns early if the mod is already
     * loaded.
     */
    @BeforeAll static void load() { Game.load("server"); }

    /** A hostile mob with the given health. */
    static class Mob extends EntityLivingBase implements IMob {
        /**
         * The max-health attribute is raised before health is set, so that Mob(100) really holds
         * 100 health.
         */
        Mob(float health) { super(Game.WORLD); func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(health); func_70606_j(health); }
    }
    /**
     * Static, so the listener instance registered on the bus sees whichever mob a test wants
     * spared; every other death passes through untouched.
     */
    static Entity cancelled;
    @SubscribeEvent(priority = EventPriority.HIGH) public void cancel(LivingDeathEvent e) { if (e.getEntityLiving() == cancelled) e.setCanceled(true); }

    /** A rolled stack with the given keys (int or string values). */
    private static ItemStack rolled(Item item, Object... keys) {
        // Writes the defaults rolled=true, schema 3 and tier 3, then the key/value pairs, which
        // may override them: passing ("tier", 2) makes a tier 2 item. Keys must be strings given
        // in pairs, otherwise the cast or the index fails.
        NBTTagCompound t = new NBTTagCompound();
        t.func_74757_a("rolled", true); t.func_74768_a("schema", 3); t.func_74768_a("tier", 3);
        for (int i = 0; i < keys.length; i += 2)
            if (keys[i + 1] instanceof Integer) t.func_74768_a((String) keys[i], (Integer) keys[i + 1]); else t.func_74778_a((String) keys[i], (String) keys[i + 1]);
        ItemStack stack = new ItemStack(item); stack.func_77982_d(t); return stack;
    }
    /**
     * Tries seeds 0, 1, 2 and so on, and returns the first one whose fresh Random passes the
     * predicate. The predicate must draw in the same order as the code under test, so the seeded
     * Random replays those draws. If no seed matches, the loop never ends.
     */
    private static long seed(Predicate<Random> first) { for (long s = 0; ; s++) if (first.test(new Random(s))) return s; }
    private static EntityPlayerMP player(String name, int level, int sorte) {
        // Sets the level and the sorte attribute in the player's Exo data; the roll test feeds
        // both into the roll.
        EntityPlayerMP p = Game.player(name); ExoData d = ExoEvents.get(p); d.level = level; d.attributes.put("sorte", sorte); return p;
    }

    @Test void recipesCoverEveryPieceAndQualityTier() {
        Set<Item> outputs = new HashSet<>();
        // Gathers the output item of every registered recipe; repeated outputs collapse in the
        // set.
        for (IRecipe r : ForgeRegistries.RECIPES.getValuesCollection()) outputs.add(r.func_77571_b().func_77973_b());
        List<Item> expected = new ArrayList<>(Arrays.asList(GearItems.accessories()));
        // subList(1, 22) takes GUNS[1] through GUNS[21], so GUNS[0] must have no recipe. The set
        // equality fails if any other item gains or loses a recipe.
        expected.add(EquipmentData.SWORD); expected.addAll(Arrays.asList(ArsenalArmor.ITEMS)); expected.addAll(Arrays.asList(ArsenalMod.GUNS).subList(1, 22));
        expected.addAll(Arrays.asList(MedievalWeapons.ITEMS)); expected.addAll(Arrays.asList(FamilyWeapons.ITEMS));
        assertEquals(new HashSet<>(expected), outputs);
        ShapedRecipes amulet = (ShapedRecipes) ForgeRegistries.RECIPES.getValue(new ResourceLocation("exoorigens:amulet_2"));
        // The output of the amulet_2 recipe already carries quality 60 in its tag.
        assertEquals(60, EquipmentData.tag(amulet.func_77571_b()).func_74762_e("quality"));
        assertSame(Items.field_151045_i, amulet.key.get('M'));
    }

    @Test void rollsOnceOnTheServerAndCraftingAddsHalfTheLevelAndLuck() {
        EntityPlayerMP p = player("Roller", 40, 20);
        // A client world (constructor flag true): creating and ticking the ring there must leave
        // it unrolled.
        World client = new World(true);
        ItemStack stack = EquipmentData.quality(EquipmentData.RING, 30);
        EquipmentData.RING.func_77622_d(stack, client, p);
        EquipmentData.RING.func_77663_a(stack, client, p, 0, true);
        assertFalse(EquipmentData.tag(stack).func_74767_n("rolled"));
        // Tier 1 at quality 30 + 40/2 with 20 kills; tier 0 without the level or the luck.
        long seed = seed(r -> { int d = r.nextInt(10000); return d >= 3985 && d < 4095; });
        // The seed makes the world's next roll draw a value in [3985, 4095) out of 10000, the
        // range that the comment above ties to tier 1.
        Game.WORLD.field_73012_v.setSeed(seed);
        EquipmentData.RING.func_77622_d(stack, Game.WORLD, p);
        // The expected tag is the same seed generated at quality 50 (30 + 40 / 2 at level 40) with
        // sorte 20, and every key it sets must match the ring's tag.
        NBTTagCompound expected = EquipmentRoll.generate(new Random(seed), 50, 20), tag = EquipmentData.tag(stack);
        for (String key : expected.func_150296_c()) assertEquals(expected.func_74781_a(key), tag.func_74781_a(key), key);
        assertEquals(1, tag.func_74762_e("tier"));
        // The stored quality stays at the crafted 30; the level bonus only feeds the roll.
        assertEquals(30, tag.func_74762_e("quality"));
        // Copies the rolled tag; creating and ticking the ring again must not reroll it, so the
        // tag stays equal to this copy.
        NBTTagCompound before = tag.func_74737_b();
        EquipmentData.RING.func_77622_d(stack, Game.WORLD, p);
        EquipmentData.RING.func_77663_a(stack, Game.WORLD, p, 0, true);
        assertEquals(before, EquipmentData.tag(stack));
        ItemStack held = new ItemStack(EquipmentData.SWORD);
        // A plain sword held on the server is rolled by the inventory tick alone.
        EquipmentData.SWORD.func_77663_a(held, Game.WORLD, p, 0, true);
        assertTrue(EquipmentData.tag(held).func_74767_n("rolled"));
    }

    @Test void namesAndTooltipsShowTheRoll() {
        // Tier 2 renders as Rara, and power 5 shows in the tooltip as +7 vento.
        ItemStack ring = rolled(EquipmentData.RING, "tier", 2, "element", "vento", "power", 5, "prefix", 3, "prefixPower", 2, "style", 1, "relicTrait", "parry", "relicPower", 3);
        assertEquals("Sinete Celere dos Ventos • Vigília", ring.func_82833_r());
        List<String> tip = new ArrayList<>();
        EquipmentData.RING.func_77624_a(ring, new World(true), tip, ITooltipFlag.TooltipFlags.NORMAL);
        // The list is compared exactly, so no other tooltip line may appear.
        assertEquals(Arrays.asList("Raridade: Rara", "+7 vento", "Aparada precisa: recupera 4 stamina; recarga 3s.", "Assinaturas iguais: vale apenas a maior."), tip);
        assertEquals("Espada Longa Telurica da Montanha", rolled(MedievalWeapons.ITEMS[0], "element", "terra", "prefix", 7).func_82833_r());
        tip.clear();
        // An untagged ring shows only the note that its properties are revealed when it is
        // obtained.
        EquipmentData.RING.func_77624_a(new ItemStack(EquipmentData.RING), Game.WORLD, tip, ITooltipFlag.TooltipFlags.NORMAL);
        assertEquals(Arrays.asList("Propriedades reveladas ao obter."), tip);
    }

    @Test void chestTablesGetOneRelicPool() {
        LootTable chest = new LootTable(new LootPool[0]), mob = new LootTable(new LootPool[0]);
        // The same chest table is loaded twice, yet the roll below must give exactly one rolled
        // item, so the relic pool is added only once.
        for (int i = 0; i < 2; i++) MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(new ResourceLocation("minecraft:chests/simple_dungeon"), chest));
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(new ResourceLocation("minecraft:entities/zombie"), mob));
        List<ItemStack> loot = chest.func_186462_a(new Random(5), new LootContext(80));
        assertEquals(1, loot.size());
        assertTrue(EquipmentData.isEquipment(loot.get(0)) && EquipmentData.tag(loot.get(0)).func_74767_n("rolled"));
        // An entity table such as zombie gets no relic pool, and its empty table rolls nothing.
        assertNull(mob.getPool("exoorigens_relics"));
        assertTrue(mob.func_186462_a(new Random(5), new LootContext(0)).isEmpty());
    }

    /** Kills a fresh 20-health mob with a direct hit after seeding the world; returns the drops. */
    private static List<ItemStack> kill(EntityPlayerMP p, Mob mob, float from, float to) {
        // The world's first nextFloat lands in [from, to). Entities are snapshotted first so that
        // only item entities spawned by this kill count as drops.
        Game.WORLD.field_73012_v.setSeed(seed(r -> { float f = r.nextFloat(); return f >= from && f < to; }));
        List<Entity> before = new ArrayList<>(Game.WORLD.field_72996_f);
        // 20 damage equals the 20 health that every caller gives the mob, so one hit kills it.
        mob.func_70097_a(DamageSource.func_76365_a(p), 20);
        List<ItemStack> drops = new ArrayList<>();
        for (Entity e : Game.WORLD.field_72996_f) if (!before.contains(e) && e instanceof EntityItem) drops.add(((EntityItem) e).func_92059_d());
        return drops;
    }

    @Test void hostileKillsMayDropRolledGearAndBladeKillsHeal() {
        // Registering an instance turns on the cancel listener for this test and for any test that
        // runs after it.
        MinecraftForge.EVENT_BUS.register(new EquipmentTest());
        EntityPlayerMP p = player("Hunter", 30, 5);
        // A trevas blade of power 8; a kill made with it heals the holder.
        p.func_184611_a(EnumHand.MAIN_HAND, rolled(EquipmentData.SWORD, "element", "trevas", "power", 8));
        p.func_110148_a(SharedMonsterAttributes.field_188792_h).func_111128_a(14);
        // Health 10 out of the default 20 leaves room to see each heal.
        p.func_70606_j(10);
        // At luck 14 a roll in [.08, .12) drops one rolled item, and the blade kill heals 2,
        // taking health from 10 to 12.
        List<ItemStack> drops = kill(p, new Mob(20), .08f, .12f);
        assertEquals(12, p.func_110143_aJ(), 1e-4);
        assertEquals(1, drops.size());
        assertTrue(EquipmentData.isEquipment(drops.get(0)) && EquipmentData.tag(drops.get(0)).func_74767_n("rolled"));
        p.func_110148_a(SharedMonsterAttributes.field_188792_h).func_111128_a(100);
        // Even at luck 100, a roll from .12 upward drops nothing; this kill heals again, bringing
        // health to 14.
        assertTrue(kill(p, new Mob(20), .12f, .38f).isEmpty(), "luck adds at most 4%");
        Mob spared = new Mob(20); cancelled = spared;
        // This death is cancelled, so even a roll under .08 drops nothing, and there is no heal,
        // leaving health at 14.
        assertTrue(kill(p, spared, 0, .08f).isEmpty());
        assertEquals(14, p.func_110143_aJ(), 1e-4);
    }

    @Test void directBladeHitsAddElementDamageAndEffects() {
        EntityPlayerMP p = player("Blade", 1, 0);
        // Undead and wet so that the luz and raio bonuses apply; placing it at x 2, away from the
        // player at the origin along +x, is what the later knockback check relies on.
        Mob mob = new Mob(100); mob.creatureAttribute = EnumCreatureAttribute.UNDEAD; mob.wet = true; mob.func_70107_b(2, 0, 0);
        ItemStack blade = rolled(EquipmentData.SWORD, "element", "vigor", "power", 4, "secondary", "luz", "secondaryPower", 3, "prefix", 8, "prefixPower", 2);
        p.func_184611_a(EnumHand.MAIN_HAND, blade);
        mob.func_70097_a(DamageSource.func_76365_a(p), 5);
        assertEquals(100 - 5 - 4.5f, mob.func_110143_aJ(), 1e-4); // vigor 2 + luz 1.5 (undead) + raio 1 (wet)
        // A direct hit marks the player as in combat until 200 ticks after the current world time.
        assertEquals(Game.WORLD.func_82737_E() + 200, p.getEntityData().func_74763_f("arsenalCombatUntil"));
        mob.func_70606_j(100);
        // An arrow shot by the player counts as indirect, so only the base 5 damage lands.
        mob.func_70097_a(new EntityDamageSourceIndirect("arrow", new Entity(Game.WORLD), p), 5);
        assertEquals(95, mob.func_110143_aJ(), 1e-4);
        // Health is reset before each hit so that every assertion measures one hit. Under schema 2
        // only the larger of the element and secondary powers counts, halved.
        mob.func_70606_j(100); EquipmentData.tag(blade).func_74768_a("schema", 2);
        mob.func_70097_a(DamageSource.func_76365_a(p), 5);
        assertEquals(93, mob.func_110143_aJ(), 1e-4); // max(vigor 4, luz 3) * 0.5
        // After this hit the mob moves at .8 along x, is on fire for 60, and has 60 ticks of the
        // checked potion effect.
        p.func_184611_a(EnumHand.MAIN_HAND, rolled(EquipmentData.SWORD, "element", "vento", "power", 8, "secondary", "fogo", "secondaryPower", 5, "prefix", 5, "prefixPower", 7));
        mob.func_70097_a(DamageSource.func_76365_a(p), 5);
        assertEquals(.8, mob.field_70159_w, 1e-6);
        assertEquals(60, mob.fire);
        assertEquals(60, mob.func_70660_b(MobEffects.field_76421_d).func_76459_b());
    }

    private static double modifier(Item item, EntityEquipmentSlot slot, IAttribute attribute) {
        // Sums the amount of every modifier the item reports under that attribute's name for the
        // slot; an attribute with no modifiers sums to 0.
        return item.getAttributeModifiers(slot, new ItemStack(item)).get(attribute.func_111108_a()).stream().mapToDouble(m -> m.func_111164_d()).sum();
    }

    @Test void heavyAndFamilyWeaponsModifyTheMainHandOnly() {
        // A heavy medieval axe and a family greatsword; their modifiers apply in the main hand,
        // and the off hand gets none at all.
        Item axe = MedievalWeapons.ITEMS[4], greatsword = FamilyWeapons.ITEMS[2];
        assertEquals(12, modifier(axe, EntityEquipmentSlot.MAINHAND, SharedMonsterAttributes.field_111264_e), 1e-9);
        assertEquals(-3.25, modifier(axe, EntityEquipmentSlot.MAINHAND, SharedMonsterAttributes.field_188790_f), 1e-9);
        assertEquals(-.1, modifier(greatsword, EntityEquipmentSlot.MAINHAND, SharedMonsterAttributes.field_111263_d), 1e-9);
        assertTrue(axe.getAttributeModifiers(EntityEquipmentSlot.OFFHAND, new ItemStack(axe)).isEmpty());
        assertTrue(greatsword.getAttributeModifiers(EntityEquipmentSlot.OFFHAND, new ItemStack(greatsword)).isEmpty());
    }

    @Test void exoorigensRelicFieldsAndLootProviderAreTheArsenals() {
        assertSame(EquipmentData.RING, Gear.RING);
        assertSame(EquipmentData.SWORD, Gear.SWORD);
        assertSame(GearItems.CAPE, Gear.CAPE);
        // After the pick among 84 items: tier 1 at level 100, tier 0 with level and potential swapped.
        long seed = seed(r -> { r.nextInt(84); int d = r.nextInt(10000); return d >= 2985 && d < 5260; });
        // The provider gives the same stack as rollEquipment from an equal seed, and the chosen
        // draw falls in the tier 1 range for level 100.
        ItemStack relic = Gear.lootProvider.roll(new Random(seed), 100, 0);
        assertTrue(ItemStack.func_77989_b(GearItems.rollEquipment(new Random(seed), 100, 0), relic));
        assertEquals(1, EquipmentData.tier(relic));
    }
}
