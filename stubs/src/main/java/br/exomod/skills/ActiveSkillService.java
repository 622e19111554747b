// Replacement for exomod's ActiveSkillService: casts an equipped technique (through a held ManaWeapon),
// spawning its projectiles, paying its cost and starting its cooldown; and lands technique hits.
package br.exomod.skills;

import br.exomod.api.ManaWeapon;
import br.exomod.data.ExoData;
import br.exomod.entity.EntityExoFireball;
import br.exomod.events.ExoEvents;
import br.exomod.rpg.RpgRules;

import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;

public final class ActiveSkillService {
    public static boolean cast(EntityPlayerMP player, int slot) {
        ExoData data = ExoEvents.get(player);
        if (slot < 0 || slot >= data.activeSlotCount()) return false;
        ActiveSkillDefinition skill = ActiveSkillRegistry.get(data.activeEquipped[slot]);
        if (skill == null || data.cooldown(skill.id) > 0 || !canPay(data, skill)) return false;
        ItemStack held = player.func_184614_ca();
        ActiveSkillDefinition prepared = held.func_77973_b() instanceof ManaWeapon ? ((ManaWeapon) held.func_77973_b()).prepareCast(held, skill) : skill;
        UUID cast = UUID.randomUUID();
        boolean spawned = false;
        for (int i = 0; i < Math.max(1, prepared.projectileCount); i++) {
            EntityExoFireball ball = new EntityExoFireball(player.field_70170_p, player, prepared, (float) prepared.damage, cast);
            ball.func_184538_a(player, player.field_70125_A, player.field_70177_z, 0, (float) prepared.speed, 0);
            spawned |= player.field_70170_p.func_72838_d(ball);
        }
        if (!spawned) return false;
        int cost = RpgRules.cost(data, prepared);
        if ("MANA".equals(prepared.resource)) data.mana -= cost; else data.stamina -= cost;
        data.cooldowns.put(skill.id, prepared.cooldownTicks);
        return true;
    }
    private static boolean canPay(ExoData data, ActiveSkillDefinition skill) { return ("MANA".equals(skill.resource) ? data.mana : data.stamina) >= RpgRules.cost(data, skill); }
    public static boolean canHit(EntityLivingBase caster, EntityLivingBase target) { return target != caster && target.func_70089_S(); }
    public static boolean hit(EntityExoFireball projectile, EntityLivingBase caster, EntityLivingBase target, ActiveSkillDefinition skill, float damage, UUID cast) {
        return canHit(caster, target) && target.func_70097_a(new ExoDamageSource(skill.id, projectile, caster), damage);
    }
}
