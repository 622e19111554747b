/*
 * Enforces weapon rules for players holding an Armament. It checks level and attribute
 * requirements on the server, checks reach on melee swings, locks the off hand while a two-handed
 * weapon is in the main hand, and scales damage on direct melee hits. The interaction handlers run
 * at highest priority so they cancel before other listeners act, while the damage handler runs at
 * low priority. Every threshold comes from the static toggles and multipliers in ArsenalRules.
 * extendedAttack is the server end of a longer-reach swing the client sends through
 * ArmamentNetwork, and it reuses blocked and aimed.
 */
package br.gardalix;

import br.exoapi.ExoServices;
import br.exomod.skills.ActiveSkillService;
import br.exomod.skills.ExoDamageSource;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public final class ArmamentEvents {
    /**
     * Returns the reason the player may not use the stack, or an empty string when nothing blocks
     * it, so callers test isEmpty rather than null. Non-weapons, level-0 weapons, disabled
     * requirements and creative mode all pass.
     */
    public static String blocked(EntityPlayerMP player, ItemStack stack) {
        Armament a = Armament.get(stack); if (a == null || a.level == 0 || !ArsenalRules.requirements || player.field_71075_bZ.field_75098_d) return "";
        // With no progression service, every weapon counts as blocked.
        ExoServices.Progression p = ExoServices.progression(); if (p == null) return "Progressão Exo indisponível."; int profile = p.level(player);
        // Each equipment tier adds two required levels, e.g. a base level of 10 at tier 2 needs a
        // profile level of 14.
        int level = a.level + EquipmentData.tier(stack) * 2;
        if (profile < level) return "Esta arma exige nível " + level + ".";
        if (p.effectiveAttribute(player, a.attribute) < a.requirement) return "Esta arma exige " + a.requirement + " " + a.attribute + ".";
        return "";
    }
    /**
     * Tests whether the line from the player's eyes out to reach blocks touches the entity's box
     * grown by 0.1. Eyes already inside that box also count as in reach.
     */
    public static boolean inReach(EntityPlayer player, Entity entity, double reach) {
        Vec3d eye = player.func_174824_e(1f), look = eye.func_178787_e(player.func_70040_Z().func_186678_a(reach));
        return entity.func_174813_aQ().func_186662_g(.1).func_72318_a(eye) || entity.func_174813_aQ().func_186662_g(.1).func_72327_a(eye, look) != null;
    }

    /**
     * While restricted holds, the off hand is refused with FAIL; the same check repeats below for
     * item, block and entity right-clicks.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST) public void entitySpecific(PlayerInteractEvent.EntityInteractSpecific event) { if (event.getHand() == EnumHand.OFF_HAND && restricted(event.getEntityPlayer())) { event.setCanceled(true); event.setCancellationResult(EnumActionResult.FAIL); } }

    /**
     * True only when the twoHands rule is on and the main-hand item is an Armament that needs two
     * hands.
     */
    public static boolean restricted(EntityPlayer player) { Armament a = Armament.get(player.func_184614_ca()); return ArsenalRules.twoHands && a != null && a.hands == 2; }
    /**
     * Melee damage multiplier: occupiedDamage when a two-handed weapon is held with something in
     * the off hand, otherwise 1.
     */
    public static double scale(EntityPlayer player) { return restricted(player) && !player.func_184592_cb().func_190926_b() ? ArsenalRules.occupiedDamage : 1; }

    @SubscribeEvent(priority=EventPriority.HIGHEST) public void attack(AttackEntityEvent event) {
        // Runs only on the server, where blocked can take an EntityPlayerMP.
        if (event.getEntityPlayer().field_70170_p.field_72995_K || !(event.getEntityPlayer() instanceof EntityPlayerMP)) return;
        Armament a = Armament.get(event.getEntityPlayer().func_184614_ca());
        // Without extendedReach every weapon is capped at 3 blocks, so farther targets are reached
        // only through extendedAttack. Swings beyond reach are canceled silently, before the
        // requirement check.
        if (a != null && !inReach(event.getEntityPlayer(), event.getTarget(), ArsenalRules.extendedReach ? a.reach : Math.min(3, a.reach))) {
            event.setCanceled(true); return;
        }
        String message = blocked((EntityPlayerMP)event.getEntityPlayer(), event.getEntityPlayer().func_184614_ca());
        if (!message.isEmpty()) { event.setCanceled(true); message(event.getEntityPlayer(), message); }
    }
    /**
     * Sends the text to the action bar at most once per 20 world ticks, tracked by a timestamp in
     * the player's entity data. A missing stamp reads as 0.
     */
    private static void message(EntityPlayer player, String message) { long now = player.field_70170_p.func_82737_E(); if (now - player.getEntityData().func_74763_f("arsenalWarn") >= 20) { player.getEntityData().func_74772_a("arsenalWarn", now); player.func_146105_b(new TextComponentString(message), true); } }

    /**
     * Off-hand use under a two-handed weapon fails outright. Main-hand use of a weapon the player
     * does not qualify for is canceled with a throttled message.
     */
    @SubscribeEvent(priority=EventPriority.HIGHEST) public void use(PlayerInteractEvent.RightClickItem event) {
        if (event.getHand() == EnumHand.OFF_HAND && restricted(event.getEntityPlayer())) { event.setCanceled(true); event.setCancellationResult(EnumActionResult.FAIL); }
        else if (event.getHand() == EnumHand.MAIN_HAND && event.getEntityPlayer() instanceof EntityPlayerMP) {
            String message = blocked((EntityPlayerMP)event.getEntityPlayer(), event.getItemStack());
            if (!message.isEmpty() && Armament.get(event.getItemStack()) != null) { event.setCanceled(true); message(event.getEntityPlayer(), message); }
        }
    }
    @SubscribeEvent(priority=EventPriority.HIGHEST) public void blockUse(PlayerInteractEvent.RightClickBlock event) { if (event.getHand() == EnumHand.OFF_HAND && restricted(event.getEntityPlayer())) { event.setCanceled(true); event.setCancellationResult(EnumActionResult.FAIL); } }
    @SubscribeEvent(priority=EventPriority.HIGHEST) public void entityUse(PlayerInteractEvent.EntityInteract event) { if (event.getHand() == EnumHand.OFF_HAND && restricted(event.getEntityPlayer())) { event.setCanceled(true); event.setCancellationResult(EnumActionResult.FAIL); } }

    /**
     * Low priority lets other listeners adjust the amount first. Only damage dealt directly by a
     * player is scaled: the immediate source must equal the true source, which rules out
     * projectiles, and ExoDamageSource hits are skipped.
     */
    @SubscribeEvent(priority=EventPriority.LOW) public void hurt(LivingHurtEvent event) {
        if (event.getEntityLiving().field_70170_p.field_72995_K || !(event.getSource().func_76346_g() instanceof EntityPlayer) || event.getSource().func_76364_f() != event.getSource().func_76346_g() || event.getSource() instanceof ExoDamageSource) return;
        EntityPlayer attacker = (EntityPlayer)event.getSource().func_76346_g(); Armament a = Armament.get(attacker.func_184614_ca());
        // Example: damageScale 1.5 and occupiedDamage 0.5 with a filled off hand turn 10 damage
        // into 7.5.
        if (a != null) event.setAmount((float)(event.getAmount() * ArsenalRules.damageScale * scale(attacker)));
    }
    @SubscribeEvent public void tick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // At the end of each player tick, stops any off-hand item use already in progress once a
        // two-handed weapon is in the main hand.
        if (restricted(event.player) && event.player.func_184587_cr() && event.player.func_184600_cs() == EnumHand.OFF_HAND) event.player.func_184602_cy();
    }
    /**
     * Sends the current rules on login so the client starts with the server's values.
     */
    @SubscribeEvent public void login(PlayerEvent.PlayerLoggedInEvent event) { if (event.player instanceof EntityPlayerMP) ArmamentNetwork.sync((EntityPlayerMP)event.player); }

    /**
     * Finds the nearest living entity hit by the player's look ray within min(5, maxReach) blocks,
     * or returns null.
     */
    public static EntityLivingBase aimed(EntityPlayer player, double maxReach) {
        Vec3d eye = player.func_174824_e(1), look = eye.func_178787_e(player.func_70040_Z().func_186678_a(Math.min(5d, maxReach)));
        // A block hit shortens the ray, so entities behind walls are not chosen.
        RayTraceResult block = player.field_70170_p.func_147447_a(eye, look, false, true, false); if (block != null) look = block.field_72307_f;
        // Distances stay squared because they are only compared.
        EntityLivingBase best = null; double distance = eye.func_72436_e(look);
        for (EntityLivingBase living : player.field_70170_p.func_72872_a(EntityLivingBase.class, new AxisAlignedBB(eye.field_72450_a, eye.field_72448_b, eye.field_72449_c, look.field_72450_a, look.field_72448_b, look.field_72449_c).func_186662_g(.4))) {
            // Skips the player, dead or non-collidable entities, and entities out of sight. On the
            // server it also skips those that ActiveSkillService.canHit rejects.
            if (living == player || !living.func_70089_S() || !living.func_70067_L() || !player.func_70685_l(living) || (!player.field_70170_p.field_72995_K && !ActiveSkillService.canHit(player, living))) continue;
            RayTraceResult hit = living.func_174813_aQ().func_186662_g(.1).func_72327_a(eye, look);
            if (hit != null && eye.func_72436_e(hit.field_72307_f) < distance) { distance = eye.func_72436_e(hit.field_72307_f); best = living; }
        }
        return best;
    }
    /**
     * Server side of a long-reach swing requested by the client; returns true only if the attack
     * was carried out.
     */
    public static boolean extendedAttack(EntityPlayerMP player, int targetId) {
        // Requires the extendedReach rule, a weapon with reach above 3, and a living non-spectator
        // who meets the weapon's requirements. The attack cooldown must also be at least 90%
        // recharged.
        Armament a = Armament.get(player.func_184614_ca()); if (!ArsenalRules.extendedReach || a == null || a.reach <= 3 || !player.func_70089_S() || player.func_175149_v() || !blocked(player, player.func_184614_ca()).isEmpty() || player.func_184825_o(0) < .9f) return false;
        // Allows at most one attempt per 3 world ticks. The stamp is written before the target
        // lookup, so failed attempts also start the wait.
        long now = player.field_70170_p.func_82737_E(); if (player.getEntityData().func_74764_b("arsenalReachTick") && now - player.getEntityData().func_74763_f("arsenalReachTick") < 3) return false; player.getEntityData().func_74772_a("arsenalReachTick", now);
        // The server repeats the aim itself and continues only if it lands on the entity id the
        // client sent.
        EntityLivingBase target = aimed(player, a.reach); if (target == null || target.func_145782_y() != targetId) return false;
        // Performs the normal held-item attack and swings the main arm.
        player.func_71059_n(target); player.func_184609_a(EnumHand.MAIN_HAND); return true;
    }
}
