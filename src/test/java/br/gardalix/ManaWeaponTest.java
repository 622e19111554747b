/*
 * Tests mana weapons as they cast Exo active skills: which equipped technique a gun fires, fire
 * modes changed by sneak-clicking, charged shots that fire on release, shot sounds and particles,
 * the bonus a shot deals on impact, burst follow-up shots, and piercing. The static block loads
 * the server and registers three techniques: bolt needs no mana weapon, while shot and volley do,
 * and volley fires three projectiles. The helpers build a rolled gun tag, give a shooter mana and
 * a first technique, click the held item directly, and find the fireballs a player threw; the
 * tests then count those fireballs and hit targets with them by posting impact events.
 */
package br.gardalix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.exomod.data.ExoData;
import br.exomod.entity.EntityExoFireball;
import br.exomod.events.ExoEvents;
import br.exomod.skills.ActiveSkillDefinition;
import br.exomod.skills.ActiveSkillRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.junit.jupiter.api.Test;

/** J11–J13: mana weapons firing Exo techniques, fire modes and shots. */
class ManaWeaponTest {
    static { Game.load("server"); skill("bolt", false, 1); skill("shot", true, 1); skill("volley", true, 3); }

    @Test void firesTheFirstManaWeaponTechniqueFromTheMainHandOnly() {
        ItemStack gun = gun(ArsenalMod.PISTOL, "NORMAL", 6);
        // Only bolt is equipped, and it needs no mana weapon, so the gun finds nothing it may
        // fire.
        EntityPlayerMP p = shooter("j11", gun, 100, "bolt");
        assertEquals(EnumActionResult.FAIL, use(p, EnumHand.MAIN_HAND));
        assertTrue(p.actionBar.get(0).contains("Equipe uma tecnica"));
        ExoEvents.get(p).activeEquipped[1] = "shot";
        // With the gun in the off hand and an empty main hand the click fails, because only the
        // main hand fires.
        p.func_184611_a(EnumHand.OFF_HAND, gun); p.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        assertEquals(EnumActionResult.FAIL, use(p, EnumHand.OFF_HAND));
        p.func_184611_a(EnumHand.MAIN_HAND, gun); p.func_184611_a(EnumHand.OFF_HAND, ItemStack.field_190927_a);
        assertEquals(EnumActionResult.SUCCESS, use(p, EnumHand.MAIN_HAND));
        EntityExoFireball ball = balls(p).get(0); // style 6: barrel 2, bore 3; mechanism 0
        assertEquals(1, balls(p).size());
        // One ball, with damage 5 and speed 2 each scaled by 1.1, where speed is taken from the x
        // and z motion; mana drops from 100 by the cost of 10, and shot's cooldown reads 17
        // although the skill defines 20.
        assertEquals(5 * 1.1, ball.damage, 1e-5);
        assertEquals(2 * 1.1, Math.sqrt(ball.field_70159_w * ball.field_70159_w + ball.field_70179_y * ball.field_70179_y), 1e-5);
        assertEquals(90, ExoEvents.get(p).mana);
        assertEquals(17, ExoEvents.get(p).cooldown("shot"));
        // Range is 20 + 2 * 6 = 32 for this style 6 gun.
        assertEquals(20 + 2 * 6, ((ItemManaWeapon) ArsenalMod.PISTOL).prepareCast(gun, ActiveSkillRegistry.get("shot")).range, 1e-9);

        List<String> lines = new ArrayList<>();
        // The item builds its tooltip lines even when the flag is null.
        gun.func_77973_b().func_77624_a(gun, Game.WORLD, lines, null);
        assertTrue(lines.contains("Cano: comprimento 2 / calibre 3") && lines.contains("Disparo: Simples • Shift + clique direito: alternar")
            && lines.contains("Amplifica tecnicas de arma de mana; limite +35% dano."), lines.toString());
        // An arcane bow with an empty mode and style 0; its tooltip must list its level and
        // agilidade requirement.
        ItemStack bow = gun(item("arcane_bow"), "", 0); lines.clear();
        bow.func_77973_b().func_77624_a(bow, Game.WORLD, lines, null);
        assertTrue(lines.contains("Requisito: nv 6 e 10 agilidade"), lines.toString());
        String speed = SharedMonsterAttributes.field_111263_d.func_111108_a();
        // The siege rifle lowers movement speed by .12 from the main hand only; in the off hand
        // the list for that attribute is empty.
        assertEquals(-0.12, ArsenalMod.SIEGE_RIFLE.getAttributeModifiers(EntityEquipmentSlot.MAINHAND, ItemStack.field_190927_a).get(speed).iterator().next().func_111164_d(), 1e-9);
        assertTrue(ArsenalMod.SIEGE_RIFLE.getAttributeModifiers(EntityEquipmentSlot.OFFHAND, ItemStack.field_190927_a).get(speed).isEmpty());
    }

    @Test void sneakCyclesModesAndChargedShotsFireOnRelease() {
        ItemStack gun = gun(ArsenalMod.PISTOL, "NORMAL", 0), bow = gun(item("arcane_bow"), "", 0);
        EntityPlayerMP p = shooter("j12", gun, 100, "shot");
        // While sneaking, each click changes the mode instead of shooting; presentationCharge
        // reads 0 before any charge.
        p.sneaking = true;
        assertEquals(0F, ((ItemManaWeapon) ArsenalMod.PISTOL).presentationCharge(gun));
        // Five clicks walk through the five FireMode values, and i % 5 wraps, so after the fifth
        // click the mode is values()[0] again; each change is announced on the action bar.
        for (int i = 1; i <= 5; i++) {
            assertEquals(EnumActionResult.SUCCESS, use(p, EnumHand.MAIN_HAND));
            assertEquals(FireMode.values()[i % 5], FireMode.read(gun));
            assertEquals("[Exo Arsenal] " + FireMode.values()[i % 5].label, p.actionBar.get(i - 1));
        }
        p.func_184611_a(EnumHand.MAIN_HAND, bow);
        // The bow, whose empty mode reads as CHARGED, starts being held instead of changing mode
        // and adds no action bar message.
        use(p, EnumHand.MAIN_HAND);
        assertTrue(p.func_184587_cr() && p.actionBar.size() == 5 && FireMode.read(bow) == FireMode.CHARGED);
        p.func_184602_cy(); p.sneaking = false;

        // Switches the pistol to CHARGED directly in its tag.
        gun.func_77978_p().func_74778_a("fireMode", "CHARGED");
        p.func_184611_a(EnumHand.MAIN_HAND, gun);
        assertEquals(EnumActionResult.SUCCESS, use(p, EnumHand.MAIN_HAND));
        // Released after 7 ticks, the charge is too short to fire.
        Game.tick(7); p.func_184602_cy();
        assertTrue(balls(p).isEmpty());
        int sounds = Game.WORLD.sounds.size();
        // Held again: after 20 ticks the pull property reads .5, and by 25 the cues at pitches .85
        // and 1.05 have played. Charge .5 at 20 ticks and .625 at 25 match a full charge at 40.
        use(p, EnumHand.MAIN_HAND);
        Game.tick(20);
        assertEquals(.5F, item("mana_pistol").func_185045_a(new ResourceLocation("gardalix", "pull")).func_185085_a(gun, Game.WORLD, p));
        Game.tick(5);
        assertEquals(Arrays.asList(.85F, 1.05F), cues(sounds));
        // Registered before the release so that it sees the charged shot spawn.
        Charges charges = new Charges(); MinecraftForge.EVENT_BUS.register(charges);
        p.func_184602_cy();
        assertEquals(4.7 * (1 + .625 * .85), balls(p).get(0).damage, 1e-5); // 25 held ticks: charge .625
        assertEquals(.625F, charges.seen.get(0), 1e-6);
        // The release clears the stored charge ticks, after which presentationCharge reads 1.
        assertFalse(gun.func_77978_p().func_74764_b("arsenalChargeTicks"));
        assertEquals(1F, ((ItemManaWeapon) ArsenalMod.PISTOL).presentationCharge(gun));
        sounds = Game.WORLD.sounds.size();
        use(p, EnumHand.MAIN_HAND); Game.tick(50); // held past full charge: still one cue each at 8, 24, 40
        assertEquals(Arrays.asList(.85F, 1.05F, 1.25F), cues(sounds));
    }
    private static List<Float> cues(int from) {
        // Returns, in order, the pitches of CHARGE sounds recorded from index from onward; other
        // sounds are skipped.
        return Game.WORLD.sounds.subList(from, Game.WORLD.sounds.size()).stream().filter(s -> s.sound == ShotAudio.CHARGE).map(s -> s.pitch).collect(Collectors.toList());
    }

    @Test void shotsRecordTheGunSoundOncePerThreeTicksAndGetTheCappedBonus() {
        ItemStack gun = gun(ArsenalMod.DUELIST_PISTOL, "NORMAL", 0);
        // Tier 3 and power 16 on the duelist pistol feed the impact bonus below.
        NBTTagCompound t = gun.func_77978_p(); t.func_74768_a("tier", 3); t.func_74768_a("power", 16);
        EntityPlayerMP p = shooter("j13", gun, 100, "volley");
        // The target stands 3 blocks along z from the shooter at the origin.
        EntityLivingBase target = living(p, 0, 3);
        int sounds = Game.WORLD.sounds.size();
        use(p, EnumHand.MAIN_HAND);
        assertEquals(3, balls(p).size());
        // Three balls record only two sounds, one body and one element, because the gun sound
        // plays at most once per three ticks.
        assertEquals(2, Game.WORLD.sounds.size() - sounds); // one body + element pair for the three
        assertEquals(ShotAudio.BODIES[0], Game.WORLD.sounds.get(sounds).sound);
        assertEquals(ShotAudio.ELEMENTS[10], Game.WORLD.sounds.get(sounds + 1).sound);
        EntityExoFireball ball = balls(p).get(0);
        // The hit is resolved with an empty main hand, and the bonus still applies.
        p.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        int particles = Game.WORLD.particles.size();
        MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent.Throwable(ball, new RayTraceResult(target)));
        // The bonus parts add up to .388 and are capped at .35, so the target takes 1.35 times the
        // ball's damage.
        assertEquals(20 - ball.damage * 1.35, target.func_110143_aJ(), 1e-4); // .04+.06+.032+.16+.096 capped at .35
        assertEquals(ShotAudio.IMPACT_FLESH, Game.WORLD.sounds.get(Game.WORLD.sounds.size() - 1).sound);
        // Four CRIT_MAGIC particles appear, and this non-piercing ball dies on impact.
        assertEquals(4, Game.WORLD.particles.subList(particles, Game.WORLD.particles.size()).stream().filter(x -> x == EnumParticleTypes.CRIT_MAGIC).count());
        assertTrue(ball.field_70128_L);
    }

    @Test void burstQueuesTwoFollowUpsUnlessUnpaidChangedOrMovedAway() {
        ItemStack gun = gun(ArsenalMod.PISTOL, "BURST", 0);
        EntityPlayerMP p = shooter("burst", gun, 12, "shot");
        // Burst costs 1.5 times, so 15 mana against 12 fails with nothing spent, no cooldown
        // started, and a message shown.
        assertEquals(EnumActionResult.FAIL, use(p, EnumHand.MAIN_HAND)); // cost 10 x1.5
        assertTrue(balls(p).isEmpty() && ExoEvents.get(p).mana == 12 && ExoEvents.get(p).cooldown("shot") == 0);
        assertEquals("[Exo Arsenal] Mana insuficiente para este modo de disparo.", p.actionBar.get(0));
        ExoEvents.get(p).mana = 100;
        use(p, EnumHand.MAIN_HAND);
        int[] counts = new int[10];
        // Balls are counted after each tick: the first shot is there at once, the follow-ups
        // appear by the 3rd and 6th ticks, and the count then holds at 3.
        for (int i = 0; i < 10; i++) { Game.tick(1); counts[i] = balls(p).size(); }
        assertEquals("[1, 1, 2, 2, 2, 3, 3, 3, 3, 3]", Arrays.toString(counts));

        // burst starts a fresh burst that fires one shot; changing the held stack's tag cancels
        // its two follow-ups, so 3 + 1 = 4.
        burst(p); gun.func_77978_p().func_74768_a("scratch", 1); Game.tick(8); // held stack changed
        assertEquals(4, balls(p).size());
        // Moving the shooter to z 16.1 also cancels the follow-ups, so only the new first shot is
        // added, making 5.
        burst(p); p.field_70161_v = 16.1; Game.tick(8);
        assertEquals(5, balls(p).size());
    }

    @Test void pierceHitsThreeEntitiesOnceEachWithFalloffAndNeverTheShooter() {
        ItemStack gun = gun(ArsenalMod.PISTOL, "PIERCE", 0);
        EntityPlayerMP p = shooter("pierce", gun, 100, "shot");
        // The shooter stands at x 100, with a at z 1 and b at z 2 lined up along z.
        p.func_70107_b(100, 0, 0);
        EntityLivingBase a = living(p, 100, 1), b = living(p, 100, 2);
        use(p, EnumHand.MAIN_HAND);
        EntityExoFireball ball = balls(p).get(0);
        // An impact on the shooter is ignored: no one is hurt and the ball keeps flying.
        MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent.Throwable(ball, new RayTraceResult(p)));
        assertTrue(a.func_110143_aJ() == 20 && p.func_110143_aJ() == 20 && !ball.field_70128_L);
        // A single impact on a also hits b, further along, with .72 of a's damage.
        MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent.Throwable(ball, new RayTraceResult(a)));
        float first = 20 - a.func_110143_aJ();
        assertEquals(.72, (20 - b.func_110143_aJ()) / first, 1e-5);
        assertTrue(p.func_110143_aJ() == 20 && !ball.field_70128_L);
        EntityLivingBase c = living(p, 100, 3), d = living(p, 100, 3.5);
        // With the ball moved past b, the impact on c deals .72 squared = .5184 of the first
        // damage and leaves a, already hit, alone; the ball then dies after three entities, so d
        // is untouched.
        ball.func_70107_b(100, 1.52, 2); // it flew on
        MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent.Throwable(ball, new RayTraceResult(c)));
        assertEquals(first, 20 - a.func_110143_aJ(), 1e-6);
        assertEquals(.5184, (20 - c.func_110143_aJ()) / first, 1e-5);
        assertTrue(d.func_110143_aJ() == 20 && ball.field_70128_L);
    }

    /** Reads what exomod would show as the charge when a shot spawns. */
    public static final class Charges {
        final List<Float> seen = new ArrayList<>();
        /**
         * Only fireballs are read, and only while the shooter's main-hand item is still a mana
         * weapon.
         */
        @SubscribeEvent public void spawn(EntityJoinWorldEvent e) {
            if (!(e.getEntity() instanceof EntityExoFireball)) return;
            ItemStack held = ((EntityExoFireball) e.getEntity()).func_85052_h().func_184614_ca();
            if (held.func_77973_b() instanceof ItemManaWeapon) seen.add(((ItemManaWeapon) held.func_77973_b()).presentationCharge(held));
        }
    }

    private static void skill(String id, boolean gun, int projectiles) {
        ActiveSkillDefinition s = new ActiveSkillDefinition();
        // Every technique costs 10 mana with a 20 tick cooldown and deals 5 at range 20 and speed
        // 2; the checks above derive from these, such as 5 * 1.1 damage and 90 mana left after one
        // shot.
        s.id = id; s.requiresManaWeapon = gun; s.cost = 10; s.cooldownTicks = 20; s.damage = 5; s.range = 20; s.speed = 2;
        s.projectileCount = projectiles; s.affinity = "arcano";
        ActiveSkillRegistry.register(s);
    }
    private static Item item(String id) { return Item.field_150901_e.func_82594_a(new ResourceLocation("gardalix", id)); }
    /** A rolled gun (tier 0, arcano, no power) with this look style and fire mode. */
    private static ItemStack gun(Item item, String mode, int style) {
        ItemStack stack = new ItemStack(item); NBTTagCompound t = new NBTTagCompound();
        // No tier or power keys are written, and fireMode is written even when it is empty.
        t.func_74757_a("rolled", true); t.func_74768_a("schema", 3); t.func_74778_a("element", "arcano"); t.func_74768_a("style", style); t.func_74778_a("fireMode", mode);
        stack.func_77982_d(t); return stack;
    }
    private static EntityPlayerMP shooter(String name, ItemStack gun, int mana, String skill) {
        EntityPlayerMP p = Game.player(name);
        p.func_184611_a(EnumHand.MAIN_HAND, gun);
        // The technique goes in slot 0, the first slot the gun looks at.
        ExoData data = ExoEvents.get(p); data.mana = mana; data.activeEquipped[0] = skill;
        return p;
    }
    /**
     * Calls the held item's right-click for the given hand directly, skipping the player's
     * interaction handling, and returns only the result type.
     */
    private static EnumActionResult use(EntityPlayer p, EnumHand hand) { return p.func_184586_b(hand).func_77973_b().func_77659_a(p.field_70170_p, p, hand).func_188397_a(); }
    /**
     * Clears every cooldown and releases the hand before clicking, so each call starts a fresh
     * burst.
     */
    private static void burst(EntityPlayerMP p) { ExoEvents.get(p).cooldowns.clear(); p.func_184602_cy(); use(p, EnumHand.MAIN_HAND); }
    private static EntityLivingBase living(EntityPlayer near, double x, double z) {
        // Spawned at height 0 in the player's world, at the given x and z.
        EntityLivingBase e = new EntityLivingBase(near.field_70170_p); e.func_70107_b(x, 0, z);
        near.field_70170_p.func_72838_d(e); return e;
    }
    private static List<EntityExoFireball> balls(EntityPlayer p) {
        // Fireballs anywhere in the test world whose thrower is exactly this player.
        return Game.WORLD.field_72996_f.stream().filter(e -> e instanceof EntityExoFireball && ((EntityExoFireball) e).func_85052_h() == p).map(e -> (EntityExoFireball) e).collect(Collectors.toList());
    }
}
