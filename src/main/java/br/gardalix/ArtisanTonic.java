/*
 * Workshop tonics are food items that restore health, mana or stamina according to the potency
 * stored in their tag, with one cooldown shared by all three kinds. The server checks that
 * cooldown both when use starts and when eating finishes. It then applies the effect, starts the
 * cooldown and sends the updated vitals to the client.
 */
package br.gardalix;

import br.exomod.data.ExoData;
import br.exomod.events.ExoEvents;
import br.exomod.network.ExoNetwork;
import br.exomod.rpg.RpgStats;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** Tonico de oficina: recarga compartilhada e potencia guardada no stack. */
public final class ArtisanTonic extends ItemFood{
private final String kind;
/**
 * Zero hunger and zero saturation leave only the custom effect, and stacks hold up to 16.
 */
ArtisanTonic(String kind){super(0,0F,false);this.kind=kind;func_77848_i();func_77625_d(16);setRegistryName("gardalix","workshop_"+kind);func_77655_b("gardalix.workshop_"+kind);}
@Override public EnumRarity func_77613_e(ItemStack stack){return EquipmentData.rarity(stack);}
/**
 * Only the server checks the cooldown, and use fails while the shared cooldown runs or while the
 * player data is missing.
 */
@Override public ActionResult<ItemStack> func_77659_a(World world,EntityPlayer player,EnumHand hand){ if(world.field_72995_K||!(player instanceof EntityPlayerMP))return super.func_77659_a(world,player,hand); ExoData data=ExoEvents.get((EntityPlayerMP)player); return data==null||data.cooldown("profession_tonic")>0?new ActionResult<>(EnumActionResult.FAIL,player.func_184586_b(hand)):super.func_77659_a(world,player,hand);}
/**
 * Potency is clamped to 1–12, so potency 6 heals 3 health or restores 30 mana or stamina, capped
 * at the maximum. Any kind other than health or mana counts as stamina. The cooldown is set to
 * 100, which the tooltip presents as 5 seconds.
 */
@Override protected void func_77849_c(ItemStack stack,World world,EntityPlayer player){ if(world.field_72995_K||!(player instanceof EntityPlayerMP))return; ExoData data=ExoEvents.get((EntityPlayerMP)player); if(data==null||data.cooldown("profession_tonic")>0)return; int potency=Math.max(1,Math.min(12,EquipmentData.tag(stack).func_74762_e("potency"))); if(kind.equals("health"))player.func_70691_i(potency*0.5F); else if(kind.equals("mana"))data.mana=Math.min(RpgStats.maxMana(data),data.mana+potency*5);else data.stamina=Math.min(RpgStats.maxStamina(data),data.stamina+potency*5);data.cooldowns.put("profession_tonic",100);ExoNetwork.sendVitals((EntityPlayerMP)player);}
/**
 * Uses the same clamp as the eating code, so the amount shown matches the amount restored.
 */
@Override @SideOnly(Side.CLIENT) public void func_77624_a(ItemStack stack,World world,List<String> lines,ITooltipFlag flag){int potency=Math.max(1,Math.min(12,EquipmentData.tag(stack).func_74762_e("potency")));lines.add("Restaura "+(kind.equals("health")?potency*0.5:potency*5)+" "+(kind.equals("health")?"vida":kind.equals("mana")?"mana":"stamina")+"; recarga compartilhada: 5s.");lines.add("Preparo profissional: nv "+EquipmentData.tag(stack).func_74762_e("workshopLevel"));}
}
