/*
 * Applies elemental armor bonuses on the server: fire and projectile damage reduction, extra air
 * underwater, out-of-combat healing and bonus experience. Each bonus is scaled by
 * EquipmentStats.armorPower for one element. Any hurt event marks the player as in combat for 200
 * ticks, which the healing step checks. tooltip lists the same bonuses per element for one stack.
 */
package br.gardalix;

import java.util.List;
import java.util.Locale;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerPickupXpEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class ArmorEffects {
    private static String format(double value) { return String.format(Locale.ROOT, "%.2f", value); }
    @SubscribeEvent public void hurt(LivingHurtEvent event) {
        if (event.getEntityLiving().field_70170_p.field_72995_K || !(event.getEntityLiving() instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer)event.getEntityLiving();
        // The combat stamp is written before the cancel and amount checks, so even blocked hits
        // count as combat.
        player.getEntityData().func_74772_a("arsenalCombatUntil", player.field_70170_p.func_82737_E()+200L);
        if (event.isCanceled() || event.getAmount() <= 0 || event.getSource().func_151517_h()) return;
        // Fire power cuts fire damage by 0.6% per point up to 40%, e.g. power 50 gives 30%. Ice
        // power cuts projectile damage by 0.4% per point up to 25%. Absolute damage is never
        // reduced.
        double reduction = event.getSource().func_76347_k() ? Math.min(.4, EquipmentStats.armorPower(player,"fogo") * .006) : event.getSource().func_76352_a() ? Math.min(.25, EquipmentStats.armorPower(player,"gelo") * .004) : 0;
        event.setAmount((float)(event.getAmount() * (1 - reduction)));
    }
    @SubscribeEvent public void tick(TickEvent.PlayerTickEvent event) {
        // Runs once per second, every 20 ticks, for living players on the server.
        EntityPlayer player = event.player; if (event.phase != TickEvent.Phase.END || player.field_70170_p.field_72995_K || player.field_70173_aa % 20 != 0 || !player.func_70089_S()) return;
        // Adds up to 16 air per second, never above 300.
        if (player.func_70090_H()) player.func_70050_g(Math.min(300, player.func_70086_ai() + Math.min(16, EquipmentStats.armorPower(player,"agua"))));
        // Every 10 seconds, heals power × 0.04 health, at most 2, when the player is hurt, has
        // food of at least 6 and is out of combat; power 25 heals 1.
        if (player.field_70173_aa % 200 == 0 && player.func_110143_aJ() < player.func_110138_aP() && player.func_71024_bL().func_75116_a() >= 6 && player.field_70170_p.func_82737_E() >= player.getEntityData().func_74763_f("arsenalCombatUntil")) player.func_70691_i(Math.min(2, EquipmentStats.armorPower(player,"natureza") * .04f));
    }
    /**
     * Bonus XP is the orb value × min(0.2, arcano power × 0.003), with fractions carried over in
     * entity data. Example: an orb of 7 with power 50 gives 1.05, so the orb gains 1 and 0.05 is
     * kept.
     */
    @SubscribeEvent public void xp(PlayerPickupXpEvent event) { EntityPlayer player=event.getEntityPlayer(); if(player.field_70170_p.field_72995_K) return; double value=player.getEntityData().func_74769_h("arsenalXpFraction")+event.getOrb().field_70530_e*Math.min(.2,EquipmentStats.armorPower(player,"arcano")*.003); int whole=(int)value; event.getOrb().field_70530_e+=whole; player.getEntityData().func_74780_a("arsenalXpFraction",value-whole); }
    /**
     * Adds one line per element with nonzero power on the stack; the default branch covers any
     * element not named in the cases.
     */
    public static void tooltip(ItemStack stack, List<String> lines) { for (String element : EquipmentRoll.ELEMENTS) { int power=EquipmentRoll.power(EquipmentData.tag(stack),element); if(power==0)continue; String line; switch(element){case "vigor":line="+"+format(power*.1)+" armadura";break;case "luz":line="+"+format(power*.15)+" vida";break;case "natureza":line="cura "+format(power*.04)+" vida/10s fora de combate";break;case "agua":line="+"+power+" ar/s (conjunto: max 16)";break;case "fogo":line="-"+format(power*.6)+"% dano de fogo";break;case "gelo":line="-"+format(power*.4)+"% dano de projeteis";break;case "raio":line="+"+format(power*.3)+"% velocidade de ataque";break;case "fortuna":line="+"+format(power*.05)+" sorte";break;case "vento":line="+"+format(power*.3)+"% movimento";break;case "terra":line="+"+format(power*.05)+" tenacidade";break;case "trevas":line="+"+format(power*.3)+"% resistencia a empurrao";break;default:line="+"+format(power*.3)+"% XP vanilla";break;} lines.add(line); } }
}
