/*
 * Reads and writes the NBT that marks a stack as rolled equipment. ensure and crafted both lead
 * into reveal, which merges a fresh EquipmentRoll into the stack's existing tag and then annotates
 * it. name and tooltip render that tag as Portuguese text, and tier drives rarity.
 */
package br.gardalix;

import java.util.List;
import java.util.Random;

import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class EquipmentData {
    /**
     * A stack without a tag gets a new compound that is not attached to it. Callers here either
     * only read it or copy it and set the copy back.
     */
    public static NBTTagCompound tag(ItemStack stack){return stack.func_77942_o()?stack.func_77978_p():new NBTTagCompound();}
    /**
     * ensure acts only on unrolled equipment in a non-null world whose field_72995_K is false,
     * using the stored quality and zero luck. crafted adds half the player's level, capped at 100;
     * for example, 60 + 50/2 gives 85. In reveal, keys that the roll does not produce survive the
     * merge.
     */
    public static void ensure(ItemStack stack,net.minecraft.world.World world){if(!isEquipment(stack)||world==null||world.field_72995_K||tag(stack).func_74767_n("rolled"))return;reveal(stack,world.field_73012_v,tag(stack).func_74762_e("quality"),0);}public static boolean isEquipment(ItemStack stack){return !stack.func_190926_b()&&(stack.func_77973_b() instanceof GearItems.Accessory||stack.func_77973_b() instanceof GearItems.Blade||stack.func_77973_b() instanceof ArsenalArmor.Piece||stack.func_77973_b() instanceof ItemManaWeapon);}public static void crafted(ItemStack stack,net.minecraft.world.World world,net.minecraft.entity.player.EntityPlayer player){if(!world.field_72995_K&&!tag(stack).func_74767_n("rolled"))reveal(stack,world.field_73012_v,Math.min(100,tag(stack).func_74762_e("quality")+EquipmentStats.level(player)/2),EquipmentStats.luck(player));}public static void reveal(ItemStack stack,Random random,int quality,int luck){if(!isEquipment(stack)||tag(stack).func_74767_n("rolled"))return;NBTTagCompound existing=tag(stack).func_74737_b();NBTTagCompound roll=EquipmentRoll.generate(random,quality,luck);for(String key:roll.func_150296_c())existing.func_74782_a(key,roll.func_74781_a(key).func_74737_b());stack.func_77982_d(existing);GearItems.annotate(stack,random);}

    public static ItemStack quality(Item item,int q){ItemStack stack=new ItemStack(item);NBTTagCompound t=new NBTTagCompound();t.func_74768_a("quality",q);stack.func_77982_d(t);return stack;}
    /**
     * tier is clamped to 0–3, so a missing or out-of-range value still indexes one of the four
     * rarities.
     */
    public static EnumRarity rarity(ItemStack s){return new EnumRarity[]{EnumRarity.COMMON,EnumRarity.UNCOMMON,EnumRarity.RARE,EnumRarity.EPIC}[tier(s)];}
    public static int tier(ItemStack s){return Math.max(0,Math.min(3,tag(s).func_74762_e("tier")));}

    public static String name(String base,ItemStack stack){NBTTagCompound t=tag(stack);if(!t.func_74767_n("rolled"))return base;
        if(base.equals("Anel")||base.equals("Amuleto")||base.equals("Espada"))return EquipmentRoll.name(base,t);
        // Bases starting with Pistola, Espada, Botas or Calcas turn a final o into a. Botas and
        // Calcas also add s, so Novo becomes Novas. An empty prefix drops its space.
        int prefix=Math.max(0,Math.min(EquipmentRoll.PREFIXES.length-1,t.func_74762_e("prefix")));String adjective=EquipmentRoll.PREFIXES[prefix];if((base.startsWith("Pistola")||base.startsWith("Espada")||base.startsWith("Botas")||base.startsWith("Calcas"))&&adjective.endsWith("o"))adjective=adjective.substring(0,adjective.length()-1)+"a";if(!adjective.isEmpty()&&(base.startsWith("Botas")||base.startsWith("Calcas")))adjective+="s";return base+(adjective.isEmpty()?"":" "+adjective)+" "+EquipmentRoll.suffix(t.func_74779_i("element"));}    public static void tooltip(ItemStack s,List<String> tip){if(tag(s).func_74764_b("workshopLevel")){tip.add("Ofício: nv "+tag(s).func_74762_e("workshopLevel")+" • "+tag(s).func_74779_i("workshopMaker"));}if(tag(s).func_74764_b("workshopUpgrades"))tip.add("Melhorias profissionais: "+tag(s).func_74762_e("workshopUpgrades")+" / 3");NBTTagCompound t=tag(s);
        // Workshop lines are shown even on unrolled stacks, which stop after the placeholder line.
        // Rolled stacks list only elements with positive power.
        if(!t.func_74767_n("rolled")){tip.add("Propriedades reveladas ao obter.");return;}String[] tiers={"Comum","Incomum","Rara","Lendaria"};tip.add("Raridade: "+tiers[tier(s)]);for(String element:EquipmentRoll.ELEMENTS){int value=EquipmentRoll.power(t,element);if(value>0)tip.add("+"+value+" "+element);}
        if(!t.func_74779_i("reqTag").isEmpty())tip.add("Requisito legado de Origens; nao exigido pelo Arsenal.");
    }
    /**
     * These are assigned outside this class and must be set before Client's model and color events
     * use them.
     */
    public static Item RING,AMULET,SWORD;
}
