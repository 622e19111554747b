/*
 * Describes weapons as immutable stat records. NEW holds twelve fixed entries looked up by id, and
 * get() builds extra records on each call for mana weapons and plain blades. get() resolves only
 * items in the "gardalix" or "exoorigens" namespaces. profile() merges a record with the
 * ArsenalRules and client settings into an NBT compound. decorate() stamps the visual schema tags
 * a single time per stack.
 */
package br.gardalix;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public final class Armament {
  public final String id,name,pose,attribute;
  public final double damage,speed,reach,weight,focus;
  public final int hands,level,requirement;
  public final boolean paired;
  /**
   * Naming any attribute adds 4 to the requirement. A dagger with req 2 and "agilidade" stores 6,
   * while an empty attribute keeps req as given.
   */
  private Armament(String id,String name,String pose,double d,double s,double r,double w,int h,int l,String a,int req,double f,boolean p){this.id=id;this.name=name;this.pose=pose;damage=d;speed=s;reach=r;weight=w;hands=h;level=l;attribute=a;requirement=req+(a.isEmpty()?0:4);focus=f;paired=p;}
  private static Armament create(String id,String name,String pose,double d,double s,double r,double w,int h,int l,String a,int req,double f,boolean p){return new Armament(id,name,pose,d,s,r,w,h,l,a,req,f,p);}
  public static final Armament[] NEW={
    create("dagger","Adaga","reverse",3.5,2.6,2.6,0,1,1,"agilidade",2,0,false),create("twin_daggers","Adagas Gêmeas","dual",4.5,2.3,2.7,0,2,5,"agilidade",6,0,true),create("greatsword","Montante","heavy",10,1,3.5,.1,2,8,"forca",10,0,false),create("katana","Katana","draw",6.5,1.7,3.2,0,1,5,"agilidade",6,0,false),
    create("spear","Lança","thrust",6,1.4,4.5,.03,2,4,"forca",4,0,false),create("halberd","Alabarda","pole",8,1.1,4.3,.08,2,9,"forca",10,0,false),create("scythe","Foice de Guerra","reap",7,1.3,4,.04,2,7,"agilidade",8,0,false),create("quarterstaff","Bastão Marcial","staff",4.5,1.9,3.8,0,2,2,"agilidade",3,0,false),create("arcane_staff","Cajado Arcano","focus",3,1.3,3.6,0,2,5,"inteligencia",6,.1,false),create("wand","Varinha","wand",1.5,2,2.8,0,1,2,"inteligencia",3,.06,false),create("gauntlets","Manoplas","fists",4,2.2,2.6,0,2,3,"forca",4,0,true),create("battle_mace","Maça de Guerra","crush",7,1.25,3,.04,1,4,"forca",5,0,false)
  };
  /**
   * Lookup order is the NEW table, then mana weapons, then blades. The last two return a new
   * object on every call. "arcane_bow" and "runic_crossbow" have fixed stats. Other mana weapons
   * take the item's label, the design's weight, level 0 and no attribute, with two hands for
   * rifles and one otherwise.
   */
  public static Armament get(ItemStack s){ if(s.func_190926_b()||s.func_77973_b().getRegistryName()==null) return null; String n=s.func_77973_b().getRegistryName().func_110624_b(),id=s.func_77973_b().getRegistryName().func_110623_a(); if(!n.equals("gardalix")&&!n.equals("exoorigens")) return null; for(Armament a:NEW) if(a.id.equals(id)) return a; if(s.func_77973_b() instanceof ItemManaWeapon){ WeaponDesign d=WeaponDesign.get(id); if(id.equals("arcane_bow")) return create(id,"Arco Arcano","bow",1,1,3,0,2,6,"agilidade",6,0,false); if(id.equals("runic_crossbow")) return create(id,"Besta Rúnica","crossbow",1,1,3,.02,2,7,"agilidade",6,0,false); return create(id,((ItemManaWeapon)s.func_77973_b()).label,id.equals("arcane_bow")?"bow":id.equals("runic_crossbow")?"crossbow":"gun",1,1,3,d.weight,d.rifle?2:1,0,"",0,0,false); }
    // Heavy blades get 10 damage, speed 1 and two hands. "noble_rapier" uses the thrust pose, and
    // other blades get 5 damage and speed 1.6.
    if(s.func_77973_b() instanceof GearItems.Blade){ boolean h=s.func_77973_b() instanceof MedievalWeapons.HeavyBlade; return create(id,"Lâmina",h?"heavy":id.equals("noble_rapier")?"thrust":"blade",h?10:5,h?1:1.6,3,0,h?2:1,0,"",0,0,false);} return null; }
  /**
   * An unresolved stack yields an empty compound. Reach is capped at 3 unless extendedReach is on.
   * The required level grows with tier: level 5 at tier 2 gives 5+4 = 9, while level 0 stays 0.
   */
  public static NBTTagCompound profile(ItemStack s){ NBTTagCompound t=new NBTTagCompound(); Armament a=get(s); if(a==null)return t; t.func_74778_a("id",a.id); t.func_74778_a("pose",a.pose); t.func_74768_a("hands",a.hands); t.func_74757_a("paired",a.paired); t.func_74780_a("reach",ArsenalRules.extendedReach?a.reach:Math.min(3,a.reach)); t.func_74780_a("focus",a.focus); t.func_74780_a("damage",a.damage); t.func_74780_a("speed",a.speed); t.func_74768_a("requiredLevel",a.level==0?0:a.level+EquipmentData.tier(s)*2); t.func_74778_a("attribute",a.attribute); t.func_74768_a("requiredAttribute",a.requirement); t.func_74757_a("blockOffhand",ArsenalRules.twoHands&&a.hands==2); t.func_74780_a("occupiedMultiplier",ArsenalRules.occupiedDamage); t.func_74780_a("damageScale",ArsenalRules.damageScale); t.func_74757_a("motion",ArsenalClientSettings.motion); return t; }
  /**
   * The early return on an existing "weaponSchema" makes this run once per stack. Each part comes
   * from the VisualStyle index. Index 6 gives hilt 2, sigil (1+2)%4 = 3, etching 1, form 1 and
   * wrapping 2.
   */
  public static void decorate(ItemStack s,Random r){ if(get(s)==null||EquipmentData.tag(s).func_74764_b("weaponSchema"))return; NBTTagCompound t=EquipmentData.tag(s); t.func_74768_a("weaponSchema",1); int index=VisualStyle.index(s); t.func_74768_a("hilt",index%4); t.func_74768_a("sigil",(index/4+index%4)%4); t.func_74768_a("etching",index/4); t.func_74768_a("form",index/4); t.func_74768_a("wrapping",index%4); s.func_77982_d(t); }
  /**
   * Items that don't resolve report a focus of 0.
   */
  public static double focus(ItemStack s){Armament a=get(s);return a==null?0:a.focus;}
}
