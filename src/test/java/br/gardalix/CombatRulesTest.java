/*
 * Exercises the server's combat rules: weapon requirements and their warnings, the two-handed
 * rule, reach limits, reach attacks sent as actions, and admin-only rule changes. armed loads the
 * server and gives a fresh player a rolled weapon, plus a level and forca high enough to meet its
 * requirements. target places a 20-health entity straight ahead at the same x. send builds a
 * client for a player and sends an Action whose command number and value the tests vary. lastState
 * reads the latest State sent to a player. ArsenalRules fields are shared statics, so tests put
 * back most of what they change.
 */
package br.gardalix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.exomod.data.ExoData;
import br.exomod.events.ExoEvents;
import br.exomod.skills.ExoDamageSource;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.Test;

/** J7–J10: requirements, two hands, reach and admin rules, on the server. */
class CombatRulesTest {
    static final Item GREATSWORD = FamilyWeapons.ITEMS[2], SPEAR = FamilyWeapons.ITEMS[4];

    /** A logged-in player at (x, 0, 0), looking along +z, holding the weapon (already rolled, of that tier, no
     *  element power) and able to use it. */
    private static EntityPlayerMP armed(String name, double x, Item weapon, int tier) {
        Game.load("server");
        EntityPlayerMP player = Game.player(name);
        player.func_70107_b(x, 0, 0);
        ItemStack stack = new ItemStack(weapon);
        NBTTagCompound tag = new NBTTagCompound(); tag.func_74757_a("rolled", true); tag.func_74768_a("schema", 3); tag.func_74768_a("tier", tier);
        stack.func_77982_d(tag);
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        // Level 30 and forca 30 meet the greatsword's needs even at tier 2, which are 12 and 14.
        ExoData data = ExoEvents.get(player); data.level = 30; data.attributes.put("forca", 30);
        return player;
    }
    /** A living target (20 health) in the world, z blocks ahead of the player. */
    private static EntityLivingBase target(EntityPlayerMP player, double z) {
        EntityLivingBase target = new EntityLivingBase(Game.WORLD);
        // The target shares the player's x, so it lies straight ahead along z.
        target.func_70107_b(player.field_70165_t, 0, z);
        Game.WORLD.func_72838_d(target);
        return target;
    }
    /** The player's client sends an Action over the exoarms channel. */
    private static void send(EntityPlayerMP player, int command, int value) {
        // A new client player bound to the server player's connection and made the local player,
        // so sendToServer arrives as coming from that server player.
        EntityPlayerSP client = new EntityPlayerSP(new World(true), player.func_70005_c_());
        client.field_71174_a = new NetHandlerPlayClient(player.field_71135_a);
        Minecraft.func_71410_x().field_71439_g = client;
        ArmamentNetwork.NET.sendToServer(new ArmamentNetwork.Action(command, value));
    }
    private static NBTTagCompound lastState(EntityPlayerMP player) {
        List<Object> sent = player.field_71135_a.sent;
        // Expects the last packet sent to the player to be a State; anything else fails the cast.
        return ((ArmamentNetwork.State) sent.get(sent.size() - 1)).n;
    }
    private static boolean post(PlayerInteractEvent event) { return MinecraftForge.EVENT_BUS.post(event); }

    @Test void requirementsShowTheFirstUnmetOneAtMostOncePer20Ticks() {
        EntityPlayerMP player = armed("novice", 0, GREATSWORD, 2);
        EntityLivingBase target = target(player, 2);
        // The greatsword needs level 8 (+2 per tier: 12 at tier 2), then 14 forca.
        ExoData data = ExoEvents.get(player); data.level = 11; data.attributes.put("forca", 0);
        Game.tick(20);

        // Level 11 falls short of 12, so the right-click is cancelled and the level warning is
        // shown as the first unmet requirement.
        assertTrue(post(new PlayerInteractEvent.RightClickItem(player, EnumHand.MAIN_HAND)));
        data.level = 12; // the attribute is now unmet, but a second warning inside 20 ticks is not sent
        player.func_71059_n(target);
        // The attack is still blocked while forca is 0.
        assertEquals(20, target.func_110143_aJ());
        assertEquals(Arrays.asList("Esta arma exige nível 12."), player.actionBar);
        Game.tick(20);
        player.func_71059_n(target);
        // Once 20 ticks have passed, the next failed attack shows the forca warning.
        assertEquals(Arrays.asList("Esta arma exige nível 12.", "Esta arma exige 14 forca."), player.actionBar);
        data.attributes.put("forca", 14);
        player.func_71059_n(target);
        // At forca 14 every requirement is met and the hit lands.
        assertTrue(target.func_110143_aJ() < 20);

        data.level = 0;
        player.field_71075_bZ.field_75098_d = true;
        // Level 0 fails every requirement, yet the right-click is not cancelled with that player
        // flag set, nor later with the requirements rule off.
        assertFalse(post(new PlayerInteractEvent.RightClickItem(player, EnumHand.MAIN_HAND)));
        player.field_71075_bZ.field_75098_d = false;
        ArsenalRules.requirements = false;
        assertFalse(post(new PlayerInteractEvent.RightClickItem(player, EnumHand.MAIN_HAND)));
        // Turned back on because the other tests share ArsenalRules.
        ArsenalRules.requirements = true;
    }

    @Test void twoHandedWeaponBlocksTheOffHandAndScalesDirectHits() {
        // Tier 0 with no element power. The expected health values below show that a bare hit
        // deals 1 before scaling.
        EntityPlayerMP player = armed("twohander", 10, GREATSWORD, 0);
        EntityLivingBase target = target(player, 2);
        ItemStack tonic = new ItemStack(ArtisanCraft.TONICS[0]);
        player.func_184611_a(EnumHand.OFF_HAND, tonic);

        // Using the off-hand item fails outright.
        assertEquals(EnumActionResult.FAIL, player.field_71134_c.func_187250_a(player, Game.WORLD, tonic, EnumHand.OFF_HAND));
        for (PlayerInteractEvent event : new PlayerInteractEvent[] {new PlayerInteractEvent.RightClickBlock(player, EnumHand.OFF_HAND),
                new PlayerInteractEvent.EntityInteract(player, EnumHand.OFF_HAND, target), new PlayerInteractEvent.EntityInteractSpecific(player, EnumHand.OFF_HAND, target)}) {
            // Each off-hand interaction is cancelled with a FAIL result.
            assertTrue(post(event));
            assertEquals(EnumActionResult.FAIL, event.getCancellationResult());
        }
        // Starting to use the off hand is undone within one tick.
        player.func_184598_c(EnumHand.OFF_HAND);
        Game.tick(1);
        assertFalse(player.func_184587_cr());

        ArsenalRules.damageScale = 2;
        player.func_71059_n(target);
        // The hit deals scale 2 times base 1, times occupiedDamage because the off hand is full:
        // 20 - 2 × occupiedDamage.
        assertEquals(20 - 2 * ArsenalRules.occupiedDamage, target.func_110143_aJ(), 1e-4);
        target.func_70097_a(new ExoDamageSource("bolt", player, player), 4);
        // The ExoDamageSource hit of 4 is taken whole: it is neither scaled nor reduced for the
        // busy hand.
        assertEquals(16 - 2 * ArsenalRules.occupiedDamage, target.func_110143_aJ(), 1e-4);
        player.func_184611_a(EnumHand.OFF_HAND, ItemStack.field_190927_a);
        player.func_71059_n(target);
        // With the off hand empty, the same hit deals the full 2.
        assertEquals(14 - 2 * ArsenalRules.occupiedDamage, target.func_110143_aJ(), 1e-4);
        ArsenalRules.damageScale = 1;
    }

    @Test void anAttackOutOfReachIsCancelled() {
        EntityPlayerMP player = armed("lancer", 20, SPEAR, 0);
        EntityLivingBase target = target(player, 4);
        // Without extended reach, a target 4 blocks ahead is out of reach, so the attack is
        // cancelled and health stays at 20.
        ArsenalRules.extendedReach = false;
        player.func_71059_n(target);
        assertEquals(20, target.func_110143_aJ());
        ArsenalRules.extendedReach = true;
        player.func_71059_n(target);
        assertTrue(target.func_110143_aJ() < 20);
    }

    @Test void reachActionStrikesOnlyTheServerAimedTargetOncePer3Ticks() {
        EntityPlayerMP player = armed("pikeman", 30, SPEAR, 0);
        EntityLivingBase aimed = target(player, 4), aside = target(armed("bystander", 32, SPEAR, 0), 4);
        // The aside target stands in front of the bystander, not where pikeman aims, so this
        // request strikes nothing.
        send(player, 0, aside.func_145782_y());
        // The second request, in the same tick, is not acted on either, even though it names the
        // aimed target.
        send(player, 0, aimed.func_145782_y());
        assertEquals(20, aimed.func_110143_aJ());
        assertEquals(20, aside.func_110143_aJ());
        Game.tick(3);
        // After 3 ticks the same request lands.
        send(player, 0, aimed.func_145782_y());
        assertTrue(aimed.func_110143_aJ() < 20);
    }

    @Test void onlyAdminsChangeRulesWhichAreSavedAndSentToEveryone() throws Exception {
        Game.load("server");
        // The host owns the server and op is an operator at level 2; guest is neither.
        Game.SERVER.owner = "host";
        Game.SERVER.func_184103_al().ops.put("op", 2);
        EntityPlayerMP host = Game.player("host"), op = Game.player("op"), guest = Game.player("guest");
        // The State sent at login already carries each player's admin flag.
        assertTrue(lastState(host).func_74767_n("admin"));
        assertFalse(lastState(guest).func_74767_n("admin"));

        // Command 2 is the two-hands rule. After the guest's send and then the op's, the rule is
        // on.
        send(guest, 2, 0);
        send(op, 2, 5);
        assertTrue(ArsenalRules.twoHands);
        Game.tick(5);
        // The values sent are not the values stored: 400 on command 6 gives a damage scale of 3.0,
        // and 50 on command 5 gives an occupied damage of 0.55.
        send(op, 6, 400);
        send(op, 5, 50);
        assertEquals(3.0, ArsenalRules.damageScale);
        assertEquals(.55, ArsenalRules.occupiedDamage, 1e-6);
        // The change is written to gardalix.cfg, and a fresh State goes to every player, each with
        // that player's own admin flag.
        assertTrue(Files.readAllLines(Game.config.toPath().resolve("gardalix.cfg")).contains("combat.damageScale=3.0"));
        for (EntityPlayerMP player : new EntityPlayerMP[] {host, op, guest}) assertEquals(3.0, lastState(player).func_74769_h("damage"));
        assertEquals(Arrays.asList(true, true, false), Arrays.asList(lastState(host).func_74767_n("admin"), lastState(op).func_74767_n("admin"), lastState(guest).func_74767_n("admin")));
        int before = guest.field_71135_a.sent.size();
        // Command 1 from the guest, who cannot change rules, is answered with exactly one packet.
        send(guest, 1, 0);
        assertEquals(before + 1, guest.field_71135_a.sent.size());
        // Put back for the other tests, which read the shared damage scale.
        ArsenalRules.damageScale = 1;
    }
}
