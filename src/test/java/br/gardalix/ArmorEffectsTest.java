/*
 * Drives the server-side armour effects by putting a player in a full set of rolled tier-3 pieces,
 * then checking damage taken, air, health over many ticks and the experience gained from orbs.
 * Every test starts from wearing, which writes the same tag onto all four slots, so each expected
 * number is the effect of four equal pieces. taken resets health before each hit, so several
 * checks in one test do not affect each other.
 */
package br.gardalix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerPickupXpEvent;

import org.junit.jupiter.api.Test;

/** J15: armour effects on the server (fire/projectile reduction, air, regeneration, bonus XP). */
class ArmorEffectsTest {
    static { Game.load("server"); }

    /** A player in four tier-3 pieces, each with the element at power and the second element at its power. */
    private static EntityPlayerMP wearing(String name, String element, int power, String second, int secondPower) {
        EntityPlayerMP player = Game.player(name);
        EntityEquipmentSlot[] slots = {EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET};
        // ITEMS index i is paired with slots[i], so indexes 0 to 3 are expected to be head, chest,
        // legs and feet, in that order.
        for (int i = 0; i < 4; i++) {
            NBTTagCompound t = new NBTTagCompound();
            t.func_74768_a("schema", 3); t.func_74768_a("tier", 3); t.func_74757_a("rolled", true);
            t.func_74778_a("element", element); t.func_74768_a("power", power);
            t.func_74778_a("secondary", second); t.func_74768_a("secondaryPower", secondPower);
            ItemStack stack = new ItemStack(ArsenalArmor.ITEMS[i]);
            stack.func_77982_d(t);
            player.func_184201_a(slots[i], stack);
        }
        return player;
    }
    private static float taken(EntityPlayerMP player, DamageSource source) {
        // Resetting to 20 first means the return value is the damage of this one 10-point hit
        // only, whatever earlier calls in the same test did.
        player.func_70606_j(20);
        player.func_70097_a(source, 10);
        return 20 - player.func_110143_aJ();
    }

    @Test void fireAndProjectileDamageIsReducedButNotAbsoluteOrCancelledHits() {
        EntityPlayerMP player = wearing("Knight", "fogo", 16, "gelo", 16);
        // Fire power 16 gives 9.60% per piece, as the tooltip in ArmorPieceTest shows. Over four
        // pieces that is 4 × 9.6% = 38.4%, and 10 × 0.616 = 6.16.
        assertEquals(6.16F, taken(player, new DamageSource("inFire").func_76361_j()), 1e-4);
        // The projectile hit loses a quarter of its damage, going from 10 to 7.5.
        assertEquals(7.5F, taken(player, new DamageSource("arrow").func_76349_b()), 1e-4);
        // The same fire source marked absolute skips the reduction, so all 10 points land.
        assertEquals(10F, taken(player, new DamageSource("inFire").func_76361_j().func_151518_m()), 1e-4);
        // A hurt event posted already cancelled keeps its amount of 10, so cancelled events are
        // left alone.
        LivingHurtEvent cancelled = new LivingHurtEvent(player, new DamageSource("inFire").func_76361_j(), 10);
        cancelled.setCanceled(true);
        MinecraftForge.EVENT_BUS.post(cancelled);
        assertEquals(10F, cancelled.getAmount());
    }

    @Test void airUpTo300AndRegenerationEvery200TicksOutOfCombatWithFood() {
        EntityPlayerMP player = wearing("Diver", "agua", 6, "natureza", 6);
        // Flagged as in water, the wearer's air rises from 100 to 116 in twenty ticks. From 295 it
        // stops at the 300 cap.
        player.inWater = true;
        player.func_70050_g(100);
        player.func_70606_j(10);
        Game.tick(20);
        assertEquals(116, player.func_70086_ai());
        player.func_70050_g(295);
        Game.tick(20);
        assertEquals(300, player.func_70086_ai());
        // Health 10 is untouched through 199 ticks of this run (20 + 20 + 159) and gains 0.96 on
        // the 200th.
        Game.tick(159);
        assertEquals(10F, player.func_110143_aJ());
        Game.tick(1);
        assertEquals(10.96F, player.func_110143_aJ(), 1e-4);
        // With food lowered to 5, a whole 200-tick cycle heals nothing. At 6, healing is possible
        // again.
        player.func_71024_bL().func_75114_a(5);
        Game.tick(200);
        assertEquals(10.96F, player.func_110143_aJ(), 1e-4);
        player.func_71024_bL().func_75114_a(6);
        Game.tick(100);
        // A 1-point hit in the middle of the next cycle drops health to 9.96, and that cycle heals
        // nothing. The cycle after it restores 0.96, giving 10.92.
        player.func_70097_a(new DamageSource("generic"), 1);
        Game.tick(100);
        assertEquals(9.96F, player.func_110143_aJ(), 1e-4);
        Game.tick(200);
        assertEquals(10.92F, player.func_110143_aJ(), 1e-4);
    }

    @Test void bonusXpFractionsCarryOverBetweenOrbs() {
        EntityPlayerMP player = wearing("Scholar", "arcano", 3, "fogo", 0);
        int[] got = new int[4];
        for (int i = 0; i < 4; i++) {
            EntityXPOrb orb = new EntityXPOrb(Game.WORLD, 0, 0, 0, 10);
            MinecraftForge.EVENT_BUS.post(new PlayerPickupXpEvent(player, orb));
            // Reads the orb's value after the pickup event, which is the base of 10 plus whatever
            // bonus this orb received.
            got[i] = orb.field_70530_e;
        }
        // Only the third orb is one higher. The bonus is fractional, and its remainder is carried
        // from orb to orb until it makes a whole point; after that the carried part is back below
        // one.
        assertEquals("[10, 10, 11, 10]", java.util.Arrays.toString(got));
    }
}
