/*
 * Server-side combat handlers for rolled equipment. When an exo fireball enters the world, a held
 * mana weapon must be able to pay for skills that need one, or the shot is cancelled. Otherwise
 * the weapon's NBT is stamped onto the fireball, so damage later scales by the weapon that fired
 * it. On hurt, skill damage is multiplied by the gun bonus, or blade melee gets element bonuses
 * and on-hit effects. On death, a blade can heal its owner and a rolled item may drop.
 */
package br.gardalix;

import br.exomod.entity.EntityExoFireball;
import br.exomod.events.ExoEvents;
import br.exomod.skills.ActiveSkillDefinition;
import br.exomod.skills.ActiveSkillRegistry;
import br.exomod.skills.ExoDamageSource;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class EquipmentEvents {
	// Cancels unaffordable mana-weapon shots and records the firing weapon on the fireball
	@SubscribeEvent public void projectile(EntityJoinWorldEvent e){if(e.getWorld().field_72995_K||!(e.getEntity() instanceof EntityExoFireball))return;EntityExoFireball f=(EntityExoFireball)e.getEntity();if(f.func_85052_h() instanceof EntityPlayer){EntityPlayer p=(EntityPlayer)f.func_85052_h();ItemStack gun=p.func_184614_ca();EquipmentData.ensure(gun,p.field_70170_p);if(gun.func_77973_b() instanceof ItemManaWeapon&&!f.getEntityData().func_74767_n("arsenalFollow")){NBTTagCompound t=new NBTTagCompound();f.func_70014_b(t);ActiveSkillDefinition d=ActiveSkillRegistry.get(t.func_74779_i("exoSkill"));if(d!=null&&d.requiresManaWeapon&&(!(p instanceof EntityPlayerMP)||!ShotMechanics.canPay(ExoEvents.get((EntityPlayerMP)p),new GunProfile(gun).prepare(d)))){e.setCanceled(true);p.func_146105_b(new TextComponentString("[Exo Arsenal] Mana insuficiente para este modo de disparo."),true);return;}}captureWeapon(f,gun);ShotAudio.present(f,p,gun);if(gun.func_77973_b() instanceof ItemManaWeapon)ShotMechanics.queue(f,p,gun);}else captureWeapon(f,ItemStack.field_190927_a);}
	/**
	 * Runs at most once per fireball, because the arsenalShot flag makes later calls return early,
	 * so the first caller wins even when it passed an empty stack. Only ItemManaWeapon stacks
	 * store a copy of their full stack NBT under arsenalWeapon.
	 */
	public static void captureWeapon(EntityExoFireball f,ItemStack gun){if(f.getEntityData().func_74764_b("arsenalShot"))return;f.getEntityData().func_74757_a("arsenalShot",true);if(gun.func_77973_b() instanceof ItemManaWeapon)f.getEntityData().func_74782_a("arsenalWeapon",gun.func_77955_b(new NBTTagCompound()).func_74737_b());}
	/**
	 * For a fireball, the stack is rebuilt from the stored arsenalWeapon compound, so switching
	 * items after firing does not change damage. Any other direct source falls back to current.
	 */
	public static ItemStack weaponForDamage(Entity s,ItemStack current){return s instanceof EntityExoFireball?new ItemStack(s.getEntityData().func_74775_l("arsenalWeapon")):current;}
	/**
	 * Every server-side hit by a player pushes arsenalCombatUntil 200 ticks past total world time.
	 * Mana-weapon skill damage is multiplied by 1+gunBonus, keyed by affinity or by element when
	 * affinity is empty, then returns so blade bonuses never stack on it. Blade bonus: vigor 4 and
	 * terra 2 give 2.0+0.6=2.6. Knockback is capped at 1.2. Fire lasts min(8,1+fogo/2) seconds.
	 * Gelo 7 gives slowness for 20*min(5,1+2)=60 ticks.
	 */
	@SubscribeEvent public void hurt(LivingHurtEvent e){EntityLivingBase v=e.getEntityLiving();Entity attacker=e.getSource().func_76346_g();if(v.field_70170_p.field_72995_K||!(attacker instanceof EntityPlayer))return;EntityPlayer p=(EntityPlayer)attacker;p.getEntityData().func_74772_a("arsenalCombatUntil",p.field_70170_p.func_82737_E()+200L);ItemStack gun=p.func_184614_ca();if(e.getSource() instanceof ExoDamageSource){ActiveSkillDefinition d=ActiveSkillRegistry.get(((ExoDamageSource)e.getSource()).skillId);if(d!=null&&d.requiresManaWeapon){ItemStack gunSource=weaponForDamage(e.getSource().func_76364_f(),gun);EquipmentData.ensure(gunSource,p.field_70170_p);e.setAmount((float)(e.getAmount()*(1.0+EquipmentStats.gunBonus(gunSource,d.affinity.isEmpty()?d.element:d.affinity))));return;}}if(!(gun.func_77973_b() instanceof GearItems.Blade)||e.getSource().func_76364_f()!=p)return;EquipmentData.ensure(gun,p.field_70170_p);NBTTagCompound t=EquipmentData.tag(gun);boolean undead=v.func_70668_bt()==EnumCreatureAttribute.UNDEAD;float bonus=EquipmentRoll.power(t,"vigor")*0.5F+(undead?EquipmentRoll.power(t,"luz")*0.5F:0)+EquipmentRoll.power(t,"terra")*0.3F+(v.func_70026_G()?EquipmentRoll.power(t,"raio")*0.5F:0);if(t.func_74762_e("schema")<3)bonus=Math.max(EquipmentRoll.power(t,"vigor"),undead?EquipmentRoll.power(t,"luz"):0)*0.5F;e.setAmount(e.getAmount()+bonus);int air=EquipmentRoll.power(t,"vento");int fire=EquipmentRoll.power(t,"fogo");int frost=EquipmentRoll.power(t,"gelo");if(air>0)v.func_70653_a(p,Math.min(1.2F,(t.func_74762_e("schema")<3?0.15F:0.1F)*air),p.field_70165_t-v.field_70165_t,p.field_70161_v-v.field_70161_v);if(fire>0)v.func_70015_d(Math.min(8,1+fire/2));if(frost>0)v.func_70690_d(new PotionEffect(MobEffects.field_76421_d,20*Math.min(5,1+frost/3),0));}
	/**
	 * Lowest priority, so cancellation by other handlers is already visible. The drop chance is 8%
	 * plus 0.3% per luck point, capped at +4%, so luck 10 gives 11%. The roll level is min(100,
	 * victim max health + Exo level/2), so 20 health and level 30 gives 35.
	 */
	@SubscribeEvent(priority=EventPriority.LOWEST) public void death(LivingDeathEvent e){Entity a=e.getSource().func_76346_g();if(e.isCanceled()||e.getEntityLiving().field_70170_p.field_72995_K||!(a instanceof EntityPlayer)||!(e.getEntityLiving() instanceof IMob))return;EntityPlayer p=(EntityPlayer)a;ItemStack w=p.func_184614_ca();if(w.func_77973_b() instanceof GearItems.Blade&&e.getSource().func_76364_f()==p)p.func_70691_i(Math.min(3F,EquipmentRoll.power(EquipmentData.tag(w),"trevas")*0.25F));int luck=(int)p.func_110148_a(SharedMonsterAttributes.field_188792_h).func_111126_e();if(p.field_70170_p.field_73012_v.nextFloat()<0.08F+Math.min(0.04F,luck*0.003F)){e.getEntityLiving().func_70099_a(GearItems.rollEquipment(p.field_70170_p.field_73012_v,(int)Math.min(100,e.getEntityLiving().func_110138_aP()+EquipmentStats.level(p)/2),EquipmentStats.luck(p)+luck),0);}}
}
