/*
 * Runs mana-weapon gunplay on the server. queue() records a two-shot follow-up after a BURST shot,
 * and playerTick() fires those shots three ticks apart, rechecking validBurst() and payment first.
 * Logout or a dimension change drops any pending burst. impact() takes over collisions of
 * mana-weapon skill projectiles and cancels the event. It then either pierces up to three targets,
 * ordered along the flight path, or applies a single hit, and in both cases plays audio through
 * ShotAudio and spawns particles. The player's "arsenalBurst" compound and the projectile tags
 * "arsenalFollow" and "arsenalPierced" are the state shared across these calls.
 */
package br.gardalix;

import br.exomod.data.ExoData;
import br.exomod.entity.EntityExoFireball;
import br.exomod.events.ExoEvents;
import br.exomod.rpg.RpgRules;
import br.exomod.skills.ActiveSkillDefinition;
import br.exomod.skills.ActiveSkillRegistry;
import br.exomod.skills.ActiveSkillService;
import br.exomod.skills.SkillVisuals;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/** Server-side burst scheduling and piercing for mana weapons. */
public final class ShotMechanics
{
    /**
     * Key in the player's entity data. While present, a burst is pending and queue() will not
     * start another.
     */
    private static final String QUEUE = "arsenalBurst";

    public static void queue(EntityExoFireball projectile, EntityPlayer shooter, ItemStack weapon)
    {
        // Follow-up projectiles carry arsenalFollow, so they can never queue a further burst
        // themselves.
        if (FireMode.read(weapon) != FireMode.BURST || projectile.getEntityData().func_74767_n("arsenalFollow")
            || shooter.getEntityData().func_74764_b(QUEUE)) return;
        NBTTagCompound shot = new NBTTagCompound();
        projectile.func_70014_b(shot);
        ActiveSkillDefinition definition = ActiveSkillRegistry.get(shot.func_74779_i("exoSkill"));
        if (definition == null || !definition.requiresManaWeapon) return;
        NBTTagCompound queue = new NBTTagCompound();
        queue.func_74782_a("shot", shot);
        queue.func_74782_a("weapon", weapon.func_77955_b(new NBTTagCompound()));
        // Stores the launch speed as the length of the velocity vector; a velocity of (3, 0, 4)
        // gives 5.
        queue.func_74780_a("speed", Math.sqrt(projectile.field_70159_w*projectile.field_70159_w+projectile.field_70181_x*projectile.field_70181_x+projectile.field_70179_y*projectile.field_70179_y));
        // Timeline for a shot at tick T: follow-ups are due at T+3 and T+6, and validBurst()
        // rejects the queue after T+10.
        queue.func_74768_a("remaining", 2);
        queue.func_74768_a("dimension", shooter.field_71093_bK);
        queue.func_74772_a("next", shooter.field_70170_p.func_82737_E() + 3);
        queue.func_74772_a("expires", shooter.field_70170_p.func_82737_E() + 10);
        queue.func_74780_a("x", shooter.field_70165_t); queue.func_74780_a("y", shooter.field_70163_u); queue.func_74780_a("z", shooter.field_70161_v); // origin of the burst
        shooter.getEntityData().func_74782_a(QUEUE, queue);
    }

    /** Every requirement is checked immediately before firing, not only at
     * enqueue time. */
    public static boolean validBurst(EntityPlayer shooter, NBTTagCompound queue)
    {
        // The shooter must be alive, in the same dimension and before expiry. The 256 is a squared
        // distance, so the shooter must stay within 16 blocks of the burst origin. The held item
        // must also match the saved weapon stack.
        return shooter.func_70089_S() && !shooter.func_175149_v()
            && queue.func_74762_e("dimension") == shooter.field_71093_bK
            && shooter.field_70170_p.func_82737_E() <= queue.func_74763_f("expires")
            && shooter.func_70092_e(queue.func_74769_h("x"), queue.func_74769_h("y"), queue.func_74769_h("z")) <= 256D
            && ItemStack.func_77989_b(shooter.func_184614_ca(), new ItemStack(queue.func_74775_l("weapon")));
    }

    @SubscribeEvent public void playerTick(TickEvent.PlayerTickEvent e)
    {
        // Works only at the end of a server-side tick, and only while a burst is queued.
        if (e.phase != TickEvent.Phase.END || e.player.field_70170_p.field_72995_K
            || !e.player.getEntityData().func_74764_b(QUEUE)) return;
        EntityPlayer p=e.player;
        NBTTagCompound q=p.getEntityData().func_74775_l(QUEUE);
        // A failed check drops the whole burst rather than retrying it on a later tick.
        if (!validBurst(p, q)) { p.getEntityData().func_82580_o(QUEUE); return; }
        long now=p.field_70170_p.func_82737_E();
        if (now<q.func_74763_f("next")) return;
        // Payment is checked once per burst; the "paid" flag skips the check for the second
        // follow-up.
        if (!q.func_74767_n("paid"))
        {
            ExoData data=p instanceof EntityPlayerMP ? ExoEvents.get((EntityPlayerMP)p) : null;
            // Uses committed(), which needs player data and a cooldown above zero for the skill. A
            // player that is not an EntityPlayerMP gets null data, so its burst is dropped.
            if (!committed(data, q.func_74775_l("shot").func_74779_i("exoSkill"))) { p.getEntityData().func_82580_o(QUEUE); return; }
            q.func_74757_a("paid", true);
        }
        NBTTagCompound shotTag=q.func_74775_l("shot");
        ActiveSkillDefinition d=ActiveSkillRegistry.get(shotTag.func_74779_i("exoSkill"));
        if (d==null) { p.getEntityData().func_82580_o(QUEUE); return; }
        // Rebuilds the projectile from the saved shot tag, then moves it to the shooter's current
        // eye position, 0.1 lower.
        EntityExoFireball b=new EntityExoFireball(p.field_70170_p,p,d,shotTag.func_74760_g("exoDamage"),
            UUID.fromString(shotTag.func_74779_i("exoCast")));
        b.func_70037_a(shotTag);
        Vec3d eye=p.func_174824_e(1F); b.func_70107_b(eye.field_72450_a, eye.field_72448_b-0.1D, eye.field_72449_c);
        double speed=q.func_74769_h("speed");
        // A stored speed of 0 or less is recomputed from the held gun. The aim call then clamps it
        // to 0.8..4, so a stored speed of 6 launches at 4. The first follow-up (remaining 2) turns
        // yaw by -1.2 and the second by +1.2.
        if (speed<=0) speed=new GunProfile(p.func_184614_ca()).prepare(d).speed;
        // Follow-up shots fan out slightly to either side of the current aim.
        b.func_184538_a(p,p.field_70125_A,p.field_70177_z+(q.func_74762_e("remaining")==2?-1.2F:1.2F),0F,(float)Math.max(0.8,Math.min(4,speed)),0F);
        // Marks the shot as a follow-up so queue() ignores it when it is presented.
        b.getEntityData().func_74757_a("arsenalFollow", true);
        p.field_70170_p.func_72838_d(b);
        // With remaining 2, this leaves 1 and schedules the next shot 3 ticks later; with
        // remaining 1, it clears the queue.
        int left=q.func_74762_e("remaining")-1;
        if (left<=0) p.getEntityData().func_82580_o(QUEUE);
        else { q.func_74768_a("remaining", left); q.func_74772_a("next", now+3); }
    }

    @SubscribeEvent public void logout(PlayerEvent.PlayerLoggedOutEvent e)
    {
        e.player.getEntityData().func_82580_o(QUEUE);
    }

    @SubscribeEvent public void dimension(PlayerEvent.PlayerChangedDimensionEvent e)
    {
        e.player.getEntityData().func_82580_o(QUEUE);
    }

    public static boolean committed(ExoData data, String skill)
    {
        // True only when data exists and the skill's cooldown is above zero; null data always
        // gives false.
        return data != null && data.cooldown(skill) > 0;
    }

    /** Whether the caster has enough mana or stamina for the skill's cost. */
    public static boolean canPay(ExoData data, ActiveSkillDefinition definition)
    {
        if (data==null) return false;
        // Compares the RpgRules cost against mana when the resource is "MANA" and against stamina
        // for any other value.
        int cost=RpgRules.cost(data,definition);
        return ("MANA".equals(definition.resource)?data.mana:data.stamina)>=cost;
    }

    /**
     * Lowest priority plus the cancel check means any earlier handler that cancels the impact
     * takes precedence.
     */
    @SubscribeEvent(priority=EventPriority.LOWEST) public void impact(ProjectileImpactEvent.Throwable e)
    {
        if (e.isCanceled() || e.getThrowable().field_70170_p.field_72995_K
            || !(e.getThrowable() instanceof EntityExoFireball)) return;
        EntityExoFireball b=(EntityExoFireball)e.getThrowable();
        ItemStack weapon=EquipmentEvents.weaponForDamage(b, ItemStack.field_190927_a);
        // Projectiles from other weapons, or from shooters that are not EntityPlayerMP, keep the
        // default impact handling.
        if (!(weapon.func_77973_b() instanceof ItemManaWeapon) || !(b.func_85052_h() instanceof EntityPlayerMP)) return;
        NBTTagCompound shot=new NBTTagCompound();
        b.func_70014_b(shot);
        ActiveSkillDefinition d=ActiveSkillRegistry.get(shot.func_74779_i("exoSkill"));
        if (d==null || !d.requiresManaWeapon) return;
        // From here on the default impact is always suppressed. That includes a self-hit, which
        // returns without removing the projectile.
        e.setCanceled(true);
        RayTraceResult hit=e.getRayTraceResult();
        EntityPlayerMP shooter=(EntityPlayerMP)b.func_85052_h();
        GunProfile g=new GunProfile(weapon);
        if (hit.field_72308_g==shooter) return; // never damage the caster
        // Pierce handles its own damage, particles and removal for any entity hit, living or not.
        if (g.mode==FireMode.PIERCE && hit.field_72308_g!=null) { pierce(b, shooter, weapon, d, shot); return; }
        if (hit.field_72308_g instanceof EntityLivingBase) hit(b, shooter, (EntityLivingBase)hit.field_72308_g, weapon, d, shot, 1F);
        else ShotAudio.impact(b, weapon, false, false);
        // After a single hit, or a block or non-living impact, the projectile is removed.
        particles(b, weapon); b.func_70106_y();
    }

    private static boolean recorded(NBTTagList l, UUID id)
    {
        String s=id.toString();
        // Linear scan of the UUID strings already recorded on the projectile.
        for (int i=0;i<l.func_74745_c();i++) if (l.func_150307_f(i).equals(s)) return true;
        return false;
    }

    private static void pierce(EntityExoFireball b, EntityLivingBase shooter, ItemStack weapon,
        ActiveSkillDefinition d, NBTTagCompound shot)
    {
        // UUID strings of targets this projectile has already pierced, kept on the projectile
        // across repeated impacts.
        NBTTagList hit=b.getEntityData().func_150295_c("arsenalPierced", 8);
        // Clamp the swept segment to at most 8 blocks.
        Vec3d a=b.func_174791_d(), velocity=new Vec3d(b.field_70159_w,b.field_70181_x,b.field_70179_y);
        // A velocity of length 10 is rescaled to length 8 in the same direction.
        if (velocity.func_72433_c()>8D) velocity=velocity.func_72432_b().func_186678_a(8D);
        Vec3d c=a.func_178787_e(velocity);
        RayTraceResult block=b.field_70170_p.func_147447_a(a,c,false,true,false);
        // A block on the segment cuts it short at the block hit, and also marks the projectile for
        // removal below.
        if (block!=null) c=block.field_72307_f;
        Vec3d end=c;
        // Collect at most 16 candidates on the ray, then order them by ray entry.
        List<EntityLivingBase> out=new ArrayList<>();
        // Searches a box spanning the segment, grown by 0.4. The shooter, already recorded
        // targets, targets canHit() rejects, and targets whose box (grown by 0.2) the segment
        // misses are all skipped.
        for (EntityLivingBase e:b.field_70170_p.func_72872_a(EntityLivingBase.class,
            new AxisAlignedBB(a.field_72450_a,a.field_72448_b,a.field_72449_c,end.field_72450_a,end.field_72448_b,end.field_72449_c).func_186662_g(0.4)))
        {
            if (out.size()>=16) break;
            if (e!=shooter && !recorded(hit,e.func_110124_au())
                && ActiveSkillService.canHit(shooter,e) && intersects(a,end,e.func_174813_aQ().func_186662_g(0.2)))
                out.add(e);
        }
        // Sorts by squared distance from the start to where the segment enters each box; a target
        // the segment starts inside sorts first at 0.
        out.sort(Comparator.comparingDouble(e->entryDistance(a,end,e.func_174813_aQ().func_186662_g(0.2))));
        for (EntityLivingBase e:out)
        {
            // The cap of 3 counts targets from earlier impacts too. Damage falls off by 0.72 per
            // recorded target: 1.0, then 0.72, then 0.5184. A target is recorded even when hit()
            // returns false.
            if (hit.func_74745_c()>=3) break;
            hit(b, shooter, e, weapon, d, shot, (float)Math.pow(0.72D, hit.func_74745_c()));
            hit.func_74742_a(new NBTTagString(e.func_110124_au().toString()));
        }
        b.getEntityData().func_74782_a("arsenalPierced", hit);
        particles(b, weapon);
        // Removed after the third target or at a block; otherwise it keeps flying for later
        // impacts.
        if (hit.func_74745_c()>=3 || block!=null) b.func_70106_y();
    }

    /** Ray/box test that also counts a ray starting inside the box. */
    public static boolean intersects(Vec3d a, Vec3d b, AxisAlignedBB box)
    {
        // The first test catches a start point inside the box, where the clip test would find no
        // entry point.
        return box.func_72318_a(a) || box.func_72327_a(a,b)!=null;
    }

    /** Squared distance to where the ray enters the box; 0 when it starts
     * inside, Double.MAX_VALUE when it misses. */
    private static double entryDistance(Vec3d a, Vec3d b, AxisAlignedBB box)
    {
        RayTraceResult hit=box.func_72327_a(a,b);
        return box.func_72318_a(a)?0:hit==null?Double.MAX_VALUE:a.func_72436_e(hit.field_72307_f);
    }

    private static boolean hit(EntityExoFireball b, EntityLivingBase shooter, EntityLivingBase target,
        ItemStack weapon, ActiveSkillDefinition d, NBTTagCompound shot, float damageFactor)
    {
        if (!ActiveSkillService.canHit(shooter,target)) return false;
        ExoData attackerData=shooter instanceof EntityPlayerMP?ExoEvents.get((EntityPlayerMP)shooter):null;
        long impactTick=shooter.field_70170_p.func_82737_E();
        // Impact sounds share a 4-tick window per attacker. With a last tick of 100, tick 103 is
        // not the owner and tick 104 is. Attackers without data always own the window.
        long previousImpactSound=attackerData==null?0:attackerData.lastImpactSoundTick;
        boolean soundOwner=attackerData==null||impactTick-previousImpactSound>=4;
        if (attackerData!=null) attackerData.lastImpactSoundTick=impactTick;
        UUID cast=UUID.fromString(shot.func_74779_i("exoCast"));
        boolean landed=ActiveSkillService.hit(b,shooter,target,d,shot.func_74760_g("exoDamage")*damageFactor,cast);
        // Only a hit that landed and owns the sound window plays the impact cue.
        boolean cue=landed&&soundOwner;
        // Restores the previous tick when no cue plays, so a blocked or non-owning hit does not
        // push the window forward.
        if (!cue&&attackerData!=null) attackerData.lastImpactSoundTick=previousImpactSound;
        if (cue)
        {
            if (attackerData!=null)
                SkillVisuals.emit((EntityPlayerMP)shooter,attackerData,d,cast,"impact",target.func_174791_d(),target.func_174791_d());
            // The armored flag is true when target.func_70658_aO() is above zero, which picks the
            // metal cue over flesh.
            ShotAudio.impact(target, weapon, true, target.func_70658_aO()>0);
        }
        return landed;
    }

    private static void particles(EntityExoFireball b, ItemStack weapon)
    {
        // Particles are spawned only in a WorldServer. It uses 4 CRIT particles for SILENCED mode
        // and CRIT_MAGIC for any other mode, with a 0.07 spread and 0 speed.
        if (!(b.field_70170_p instanceof WorldServer)) return;
        ((WorldServer)b.field_70170_p).func_175739_a(new GunProfile(weapon).mode==FireMode.SILENCED
            ? EnumParticleTypes.CRIT : EnumParticleTypes.CRIT_MAGIC,
            b.field_70165_t,b.field_70163_u,b.field_70161_v,4,0.07,0.07,0.07,0);
    }
}
