/*
 * Turns a profession recipe request into an item stack for the artisan service callback. produce
 * checks level, element and finish, then seeds one Random from the given seed, so equal inputs
 * give equal results. It then takes one of three paths: upgrading a copy of existing rolled
 * equipment, brewing a tonic or essence, or crafting a new item from the recipe-to-item table.
 * Each rejected request returns the empty stack.
 */
package br.gardalix;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

public final class ArtisanCraft {
 /**
  * The order of TONICS matters, because the alchemy path picks health, mana and stamina by index
  * 0, 1 and 2.
  */
 public static final Item ESSENCE=new Item().setRegistryName("gardalix","workshop_essence").func_77655_b("gardalix.workshop_essence"), TONICS[]={new ArtisanTonic("health"),new ArtisanTonic("mana"),new ArtisanTonic("stamina")};
 /**
  * Maps forge and enchant recipe names to item registry names. Items are looked up at craft time,
  * so an id that is not in the registry yields the empty stack.
  */
 private static final Map<String,String> OUTPUTS=new LinkedHashMap<>();
 static{OUTPUTS.put("forge_dagger","gardalix:dagger");OUTPUTS.put("forge_twin_daggers","gardalix:twin_daggers");OUTPUTS.put("forge_greatsword","gardalix:greatsword");OUTPUTS.put("forge_katana","gardalix:katana");OUTPUTS.put("forge_spear","gardalix:spear");OUTPUTS.put("forge_halberd","gardalix:halberd");OUTPUTS.put("forge_scythe","gardalix:scythe");OUTPUTS.put("forge_quarterstaff","gardalix:quarterstaff");OUTPUTS.put("forge_arcane_staff","gardalix:arcane_staff");OUTPUTS.put("forge_wand","gardalix:wand");OUTPUTS.put("forge_gauntlets","gardalix:gauntlets");OUTPUTS.put("forge_battle_mace","gardalix:battle_mace");OUTPUTS.put("forge_arcane_bow","gardalix:arcane_bow");OUTPUTS.put("forge_runic_crossbow","gardalix:runic_crossbow");OUTPUTS.put("forge_sword","exoorigens:sword");OUTPUTS.put("forge_rapier","gardalix:noble_rapier");OUTPUTS.put("forge_heavy","gardalix:warhammer");
  OUTPUTS.put("forge_rifle","gardalix:marksman_rifle");
  OUTPUTS.put("forge_chest","gardalix:warden_chestplate");OUTPUTS.put("forge_boots","gardalix:warden_boots");OUTPUTS.put("forge_temper","exopanteao:tempered_iron");OUTPUTS.put("enchant_sigil","exopanteao:basic_sigil"); OUTPUTS.put("enchant_ring","exoorigens:ring");OUTPUTS.put("enchant_amulet","exoorigens:amulet");OUTPUTS.put("enchant_brooch","exoorigens:brooch");OUTPUTS.put("enchant_cape","exoorigens:cape");}
 /**
  * The finishes "precisao", "resistencia" and "canalizacao" map to the fixed prefix indices 8, 2
  * and 10. Any other finish draws a random index from EquipmentRoll.PREFIXES, which uses up one
  * value from the caller's Random.
  */
 private ArtisanCraft(){} public static int prefix(String finish,Random random){return finish.equals("precisao")?8:finish.equals("resistencia")?2:finish.equals("canalizacao")?10:random.nextInt(EquipmentRoll.PREFIXES.length);}
 /**
  * input is read only by the four upgrade recipes; the alchemy and crafting paths ignore it.
  */
 public static ItemStack produce(String recipe,String element,String finish,int level,int rating,int atmosphere,long seed,ItemStack input){
  // Rejects a level outside 1–30, an element not in EquipmentRoll.ELEMENTS, and any finish other
  // than the four listed.
  if(level<1||level>30||!Arrays.asList(EquipmentRoll.ELEMENTS).contains(element)||!Arrays.asList("equilibrado","precisao","resistencia","canalizacao").contains(finish))return ItemStack.field_190927_a; Random random=new Random(seed);
  // Upgrades need non-empty equipment whose tag has rolled set to true. They work on a single-item
  // copy, so the caller's stack is not changed. Repair needs damage above zero, resets it to 0 and
  // returns before the upgrade counter, so repairs never use one of the three upgrades.
  if(Arrays.asList("forge_repair","forge_reinforce","enchant_prefix","enchant_affinity").contains(recipe)){if(input.func_190926_b()||!EquipmentData.isEquipment(input)||!input.func_77942_o()||!input.func_77978_p().func_74767_n("rolled"))return ItemStack.field_190927_a; ItemStack result=input.func_77946_l(); result.func_190920_e(1); NBTTagCompound tag=result.func_77978_p(); if(recipe.equals("forge_repair")){if(!result.func_77984_f()||result.func_77952_i()==0)return ItemStack.field_190927_a; result.func_77964_b(0); return result;}
   // Each item takes at most 3 workshop upgrades. The reinforce cap comes from tier 0–3 as
   // 4/7/12/16; e.g. tier 1, power 6, atmosphere 3 gives min(7, 6+2) = 7. prefixPower stays within
   // 1–2. A new primary element clears the epithet and removes a matching secondary.
   if(tag.func_74762_e("workshopUpgrades")>=3)return ItemStack.field_190927_a; if(recipe.equals("forge_reinforce")){int cap=new int[]{4,7,12,16}[EquipmentData.tier(result)],current=tag.func_74762_e("power");if(current>=cap)return ItemStack.field_190927_a;tag.func_74768_a("power",Math.min(cap,current+1+(atmosphere>=3?1:0)));} if(recipe.equals("enchant_prefix")){if(finish.equals("equilibrado"))return ItemStack.field_190927_a;int value=prefix(finish,random);if(tag.func_74762_e("prefix")==value)return ItemStack.field_190927_a;tag.func_74768_a("prefix",value);tag.func_74768_a("prefixPower",Math.max(1,Math.min(2,1+EquipmentData.tier(result)/2+(atmosphere>=3?1:0))));} if(recipe.equals("enchant_affinity")){if(element.equals(tag.func_74779_i("element")))return ItemStack.field_190927_a;tag.func_74778_a("element",element);tag.func_74768_a("epithet",0);if(element.equals(tag.func_74779_i("secondary"))){tag.func_82580_o("secondary");tag.func_82580_o("secondaryPower");}}
   // This line is reached only after reinforce, prefix or affinity has succeeded, since each
   // rejection returned earlier. Math.max treats a negative stored count as 0.
   tag.func_74768_a("workshopUpgrades",Math.max(0,tag.func_74762_e("workshopUpgrades"))+1);return result;}
  // Rating is clamped to 0–100 before rolling. Potency is min(12, 2 + level/4 + a roll from 0 to
  // level/5 + tier + atmosphere clamped to 0–2); with level 20, tier 1, atmosphere 3 and a roll of
  // 2 that gives 2+5+2+1+2 = 12. The rolled tag is then replaced by one holding only tier,
  // potency, element and workshop level. Essence comes as two items, and an unknown alchemy recipe
  // returns the empty stack.
  if(recipe.startsWith("alchemy_")){Item item=recipe.equals("alchemy_health")?TONICS[0]:recipe.equals("alchemy_mana")?TONICS[1]:recipe.equals("alchemy_stamina")?TONICS[2]:recipe.equals("alchemy_essence")?ESSENCE:null;if(item==null)return ItemStack.field_190927_a;ItemStack result=new ItemStack(item,recipe.equals("alchemy_essence")?2:1);NBTTagCompound tag=EquipmentRoll.generate(random,Math.max(0,Math.min(100,rating)),0);tag.func_74768_a("potency",Math.min(12,2+level/4+random.nextInt(1+level/5)+tag.func_74762_e("tier")+Math.max(0,Math.min(2,atmosphere))));int tier=tag.func_74762_e("tier"),potency=tag.func_74762_e("potency");tag=new NBTTagCompound();tag.func_74768_a("tier",tier);tag.func_74768_a("potency",potency);tag.func_74778_a("element",element);tag.func_74768_a("workshopLevel",level);result.func_77982_d(tag);return result;}
  // Outputs that are not equipment come back without a tag. Equipment gets a rolled tag with the
  // chosen element, drops a secondary that matches it, and adds level/10 plus atmosphere clamped
  // to 0–2 to power, capped by 4/7/12/16 at the clamped tier. For example, tier 2, power 9, level
  // 25 and atmosphere 1 give min(12, 9+2+1) = 12. The Random is drawn in a fixed order (generate,
  // prefix, annotate), so reordering these calls changes the result for a given seed.
  String id=OUTPUTS.get(recipe);if(id==null)return ItemStack.field_190927_a;Item item=Item.field_150901_e.func_82594_a(new ResourceLocation(id));if(item==null||item==Items.field_190931_a)return ItemStack.field_190927_a;ItemStack result=new ItemStack(item);if(!EquipmentData.isEquipment(result))return result;NBTTagCompound tag=EquipmentRoll.generate(random,Math.max(0,Math.min(100,rating)),0);tag.func_74778_a("element",element);if(element.equals(tag.func_74779_i("secondary"))){tag.func_82580_o("secondary");tag.func_82580_o("secondaryPower");}tag.func_74768_a("power",Math.min(new int[]{4,7,12,16}[Math.max(0,Math.min(3,tag.func_74762_e("tier")))],tag.func_74762_e("power")+level/10+Math.max(0,Math.min(2,atmosphere))));if(!finish.equals("equilibrado"))tag.func_74768_a("prefix",prefix(finish,random));tag.func_74768_a("workshopLevel",level);tag.func_74778_a("workshopRecipe",recipe);tag.func_74778_a("workshopFinish",finish);tag.func_74768_a("epithet",0);result.func_77982_d(tag);GearItems.annotate(result,random);return result;}
}
