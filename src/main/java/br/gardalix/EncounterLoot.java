/*
 * Produces equipment loot. roll returns one rolled item, usually drawn from a pool tied to the
 * encounter role. outfit returns a reproducible set of armor pieces sized by stage.
 */
package br.gardalix;

import java.util.Random;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public final class EncounterLoot {
    public static final int VERSION=1;
    public static ItemStack roll(Random random,int quality,int luck,int role) {
        role=Math.max(0,Math.min(4,role));
        // After role is clamped to 0–4, nextInt(100) values 70–99 (30 in 100) fall back to generic
        // equipment.
        if(random.nextInt(100)>=70)return GearItems.rollEquipment(random,quality,luck);
        // outfit seeds its Random from seed XOR a constant, so equal arguments repeat the same
        // outfit. Roles 0–4 pick sets 7, 5, 0, 3, 2, and each piece is ITEMS[set*4+slot]. Stage 0
        // fills only slot 1, and stage 1 leaves slot 2 empty. Quality is 8+14·stage capped at 55,
        // and every piece receives a copy of one shared roll.
        Item[] specific=role==0?new Item[]{GearItems.BRACELET,GearItems.RING,ArsenalArmor.ITEMS[28],ArsenalArmor.ITEMS[29],MedievalWeapons.ITEMS[0],FamilyWeapons.ITEMS[4],FamilyWeapons.ITEMS[11]}:role==1?new Item[]{GearItems.CAPE,GearItems.RING,ArsenalArmor.ITEMS[34],ArsenalMod.GUNS[4],ArsenalMod.GUNS[7]}:role==2?new Item[]{GearItems.AMULET,GearItems.BROOCH,ArsenalArmor.ITEMS[35],ArsenalMod.GUNS[3],FamilyWeapons.ITEMS[8]}:role==3?new Item[]{GearItems.CAPE,GearItems.BRACELET,ArsenalArmor.ITEMS[12],MedievalWeapons.ITEMS[1],FamilyWeapons.ITEMS[0],FamilyWeapons.ITEMS[3]}:new Item[]{GearItems.AMULET,GearItems.BROOCH,GearItems.RING,ArsenalArmor.ITEMS[8]};ItemStack stack=new ItemStack(specific[random.nextInt(specific.length)]);stack.func_77982_d(EquipmentRoll.generate(random,quality,luck));GearItems.annotate(stack,random);stack.func_77978_p().func_74768_a("encounterRole",role);return stack;}public static ItemStack[] outfit(long seed,int stage,int role){Random random=new Random(seed^0x6f7574666974L);int set=new int[]{7,5,0,3,2}[Math.max(0,Math.min(4,role))];NBTTagCompound roll=EquipmentRoll.generate(random,Math.min(55,8+stage*14),0);ItemStack[] outfit=new ItemStack[4];for(int slot=0;slot<4;slot++){if((stage==0&&slot!=1)||(stage==1&&slot==2)){outfit[slot]=ItemStack.field_190927_a;continue;}outfit[slot]=new ItemStack(ArsenalArmor.ITEMS[set*4+slot]);outfit[slot].func_77982_d(roll.func_74737_b());}return outfit;}
}
