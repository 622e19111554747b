/*
 * Derives player-facing equipment stats. Exo level and natural sorte come from the server player's
 * ExoData, defaulting to 1 and 0 otherwise. Armor element power is summed over worn Piece items
 * and capped at 64.
 */
package br.gardalix;

import br.exomod.data.ExoData;
import br.exomod.events.ExoEvents;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public final class EquipmentStats {
	private static ExoData data(EntityPlayer p){return p instanceof EntityPlayerMP?ExoEvents.get((EntityPlayerMP)p):null;}
	public static int level(EntityPlayer p){ExoData d=data(p);return d==null?1:d.level;}
	public static int luck(EntityPlayer p){ExoData d=data(p);return d==null?0:d.naturalAttribute("sorte");}
	public static int armorPower(EntityPlayer p,String id){int total=0;for(ItemStack s:p.func_184193_aE())if(s.func_77973_b() instanceof ArsenalArmor.Piece)total+=EquipmentRoll.power(EquipmentData.tag(s),id);return Math.min(64,total);}
	/**
	 * Returns 0 unless the stack is a rolled mana weapon. Otherwise it adds base bonus, 0.02 per
	 * tier, 0.002 per total element point and extras for arcano, vigor and affinity, then clamps
	 * the sum to 0..0.35.
	 */
	public static double gunBonus(ItemStack s,String affinity){if(!(s.func_77973_b() instanceof ItemManaWeapon)||!EquipmentData.tag(s).func_74767_n("rolled"))return 0;NBTTagCompound t=EquipmentData.tag(s);int power=0;for(String e:EquipmentRoll.ELEMENTS)power+=EquipmentRoll.power(t,e);return Math.min(.35,Math.max(0,((ItemManaWeapon)s.func_77973_b()).baseBonus+EquipmentData.tier(s)*.02+power*.002+EquipmentRoll.power(t,"arcano")*.01+EquipmentRoll.power(t,"vigor")*.004+EquipmentRoll.power(t,affinity)*.006));}
}
