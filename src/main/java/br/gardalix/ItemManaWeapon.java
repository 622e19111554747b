/*
 * Item for the mana guns and bow: it feeds GunProfile into the skill pipeline through the
 * ManaWeapon hooks, adds a main-hand weight penalty, and hands naming, rarity, tag setup and
 * tooltip stats to EquipmentData. Right-click cycles the fire mode while sneaking, starts a hold
 * in charged mode, or fires at once. Charged shots fire on release, with the held tick count
 * written to the stack tag only for the length of the cast.
 */
package br.gardalix;

import br.exomod.api.ManaWeapon;
import br.exomod.data.ExoData;
import br.exomod.events.ExoEvents;
import br.exomod.skills.ActiveSkillDefinition;
import br.exomod.skills.ActiveSkillRegistry;
import br.exomod.skills.ActiveSkillService;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumAction;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** A mana weapon that only exposes existing Exo skills. */
public class ItemManaWeapon extends Item implements ManaWeapon {
    public final String label; public final double baseBonus; public final boolean rifle;
    /**
     * A fresh GunProfile is built from the stack on every call, so tag changes such as a new fire
     * mode apply to the next cast.
     */
    @Override public ActiveSkillDefinition prepareCast(ItemStack stack,ActiveSkillDefinition source){return new GunProfile(stack).prepare(source);}
    /**
     * Passing releasedShot makes charged mode use full charge.
     */
    @Override public ActiveSkillDefinition prepareCompletedCast(ItemStack stack,ActiveSkillDefinition source){return new GunProfile(stack).prepare(source,true);}
    /**
     * Charged mode reports the stored charge while a release is being processed and 1 otherwise;
     * other modes report 0.
     */
    @Override public float presentationCharge(ItemStack stack){return FireMode.read(stack)==FireMode.CHARGED?(stack.func_77942_o()&&stack.func_77978_p().func_74764_b("arsenalChargeTicks")?FireMode.charge(stack):1F):0F;}
    @Override public boolean ownsShotAudio(){return true;}
    /**
     * Operation 2 multiplies the final movement speed, so weight 0.1 scales it by 0.9; the fixed
     * UUID keeps a single modifier rather than stacking copies.
     */
    @Override public Multimap<String,AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot,ItemStack stack){Multimap<String,AttributeModifier> out=HashMultimap.create(super.getAttributeModifiers(slot,stack)); double weight=WeaponDesign.get(getRegistryName().func_110623_a()).weight; if(slot==EntityEquipmentSlot.MAINHAND&&weight>0)out.put(SharedMonsterAttributes.field_111263_d.func_111108_a(),new AttributeModifier(UUID.fromString("782f2461-43da-4911-992a-39c7d2cad336"),"Arsenal weapon weight",-weight,2)); return out;}
    public ItemManaWeapon(String id){this(id,"Pistola de Mana",0,false);}
    /**
     * The pull property rises with use time while this stack is in use, reaching 1 at 40 ticks (20
     * ticks gives 0.5); otherwise it asks the proxy, or returns 0 with no proxy. Stacks hold one
     * item.
     */
    public ItemManaWeapon(String id, String label, double baseBonus, boolean rifle){ this.label=label; this.baseBonus=baseBonus; this.rifle=rifle; setRegistryName("gardalix", id); func_77655_b("gardalix."+id); func_185043_a(new ResourceLocation("gardalix","pull"),(stack,world,entity)->{if(entity==null)return 0F; if(entity.func_184587_cr()&&entity.func_184607_cu()==stack)return Math.min(1F,entity.func_184612_cw()/40F); return ArsenalMod.proxy==null?0F:ArsenalMod.proxy.bowPull(entity);}); func_77625_d(1); func_77637_a(CreativeTabs.field_78037_j); }
    @Override public EnumRarity func_77613_e(ItemStack stack){ return EquipmentData.rarity(stack); }
    @Override public boolean func_77636_d(ItemStack stack){ return stack.func_77948_v(); }
    @Override public String func_77653_i(ItemStack stack){ return EquipmentData.name(label, stack); }
    /**
     * Runs on each inventory tick, so carried stacks gain their equipment data.
     */
    @Override public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected){ EquipmentData.ensure(stack, world); }
    @Override public void func_77622_d(ItemStack stack, World world, EntityPlayer player){ EquipmentData.crafted(stack, world, player); }
    /**
     * The level requirement rises by 2 per tier: level 10 at tier 3 reads 16. The reach line
     * repeats GunProfile's range bonus without the skill's own range: reach 4 and length 3 show
     * +22.
     */
    @SideOnly(Side.CLIENT) @Override public void func_77624_a(ItemStack stack, World world, List<String> lines, ITooltipFlag flag){ EquipmentData.tooltip(stack, lines); Armament restriction=Armament.get(stack); if(restriction!=null){lines.add(restriction.hands==2?"Duas mãos: uso secundário bloqueado; dano reduzido se ocupado.":"Uma mão: permite usar a outra normalmente."); if(restriction.level>0)lines.add("Requisito: nv "+(restriction.level+2*EquipmentData.tier(stack))+" e "+restriction.requirement+" "+restriction.attribute);} GunProfile profile=new GunProfile(stack); lines.add("Cano: comprimento "+profile.length+" / calibre "+profile.bore); lines.add("Alcance da tecnica: +"+((int)(profile.reach+profile.length*6))+" blocos (max 64)"); lines.add("Dano base x"+String.format(Locale.ROOT,"%.2f",profile.damage)+"; recarga x"+String.format(Locale.ROOT,"%.2f",profile.cadence)); lines.add(getRegistryName().func_110623_a().equals("arcane_bow")?"Arco: segure e solte para tensionar a corda.":"Disparo: "+profile.mode.label+" • Shift + clique direito: alternar"); if(profile.mode==FireMode.CHARGED)lines.add("Segure e solte: 0,4–2 s de carga. Mais dano e custo de mana."); lines.add("Amplifica tecnicas de arma de mana; limite +35% dano."); lines.add("Bonus arcano: +"+Math.round(EquipmentStats.gunBonus(stack,"")*100)+"%; afinidade compativel aumenta o bonus."); }
    /**
     * Off-hand use fails after setup; only the main hand can fire or switch modes.
     */
    @Override public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand){ ItemStack stack=player.func_184586_b(hand); EquipmentData.ensure(stack, world); if(hand!=EnumHand.MAIN_HAND) return new ActionResult<>(EnumActionResult.FAIL,stack);
        // Sneaking cycles the fire mode on the server by copying the tag, setting fireMode and
        // writing it back; the arcane bow skips this and falls through to shooting.
        if(player.func_70093_af()&&!getRegistryName().func_110623_a().equals("arcane_bow")){ if(!world.field_72995_K){ NBTTagCompound tag=EquipmentData.tag(stack).func_74737_b(); FireMode next=FireMode.read(stack).next(); tag.func_74778_a("fireMode",next.name()); stack.func_77982_d(tag); player.func_146105_b(new TextComponentString("[Exo Arsenal] "+next.label),true);} return new ActionResult<>(EnumActionResult.SUCCESS,stack); }
        // Charged mode only starts the hold and fires on release; other modes also start using the
        // item but cast at once on the server, while the client reports success without casting.
        if(FireMode.read(stack)==FireMode.CHARGED){player.func_184598_c(hand); return new ActionResult<>(EnumActionResult.SUCCESS,stack);} player.func_184598_c(hand); if(world.field_72995_K) return new ActionResult<>(EnumActionResult.SUCCESS,stack); if(!(player instanceof EntityPlayerMP)) return new ActionResult<>(EnumActionResult.FAIL,stack); return fire(stack,(EntityPlayerMP)player); }
    @Override public int func_77626_a(ItemStack stack){return 72000;}
    @Override public EnumAction func_77661_b(ItemStack stack){return getRegistryName().func_110623_a().equals("arcane_bow")?EnumAction.BOW:EnumAction.NONE;}
    /**
     * held counts ticks since use began; charge sounds play on the server at 8, 24 and 40 ticks,
     * with pitch rising from 0.85 to 1.25.
     */
    @Override public void onUsingTick(ItemStack stack,EntityLivingBase player,int count){int held=func_77626_a(stack)-count; if(!player.field_70170_p.field_72995_K&&FireMode.read(stack)==FireMode.CHARGED&&(held==8||held==24||held==40))player.field_70170_p.func_184148_a(null,player.field_70165_t,player.field_70163_u,player.field_70161_v,getRegistryName().func_110623_a().equals("arcane_bow")?SoundEvents.field_187905_ge:ShotAudio.CHARGE,SoundCategory.PLAYERS,.25F,.75F+held/80F);}
    /**
     * Holds under 8 ticks end without firing. The finally removes arsenalChargeTicks even if
     * casting throws, so presentationCharge goes back to 1 afterwards.
     */
    @Override public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int count){ if(world.field_72995_K||!(entity instanceof EntityPlayerMP)||FireMode.read(stack)!=FireMode.CHARGED) return; int held=FireMode.chargeTicks(count); if(held<8)return; NBTTagCompound tag=EquipmentData.tag(stack).func_74737_b(); tag.func_74768_a("arsenalChargeTicks",held); stack.func_77982_d(tag); try{fire(stack,(EntityPlayerMP)entity);}finally{stack.func_77978_p().func_82580_o("arsenalChargeTicks");} }
    /**
     * Only the first active slot whose skill requires a mana weapon is cast, and its result
     * decides success; with no such skill or no player data the player gets a hint and the use
     * fails.
     */
    private ActionResult<ItemStack> fire(ItemStack stack, EntityPlayerMP mp){ ExoData data=ExoEvents.get(mp); if(data!=null)for(int i=0;i<data.activeSlotCount();i++){ActiveSkillDefinition skill=ActiveSkillRegistry.get(data.activeEquipped[i]); if(skill!=null&&skill.requiresManaWeapon){boolean cast=ActiveSkillService.cast(mp,i); return new ActionResult<>(cast?EnumActionResult.SUCCESS:EnumActionResult.FAIL,stack);}} mp.func_146105_b(new TextComponentString("[Exo Arsenal] Equipe uma tecnica de arma de mana no menu Exo."),true); return new ActionResult<>(EnumActionResult.FAIL,stack); }
}
