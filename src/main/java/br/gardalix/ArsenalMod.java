/*
 * Mod entry point that registers the mod's items with the Forge item registry, loads the combat
 * settings, starts the network and the services that the shared API library calls back into, and
 * subscribes the mod's event handlers. Pre-initialization runs these steps in a fixed order.
 * Registering this instance on the event bus is what lets the items method receive the item
 * registry event.
 */
package br.gardalix;

import br.exoapi.ExoServices;

import java.io.File;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * The dependency string loads this mod only after the API library and the core mod within the
 * stated version ranges, and after the origins mod when that one is present.
 */
@Mod(modid="gardalix",name="Exo Arsenal",version="1.7.4-Continuidade",acceptedMinecraftVersions="[1.12.2]",
dependencies="required-after:exoapi@[1.2.0,2.0.0);required-after:exomod@[1.7.0-Profissoes,);after:exoorigens@[1.0.1-Evolution,)")
public class ArsenalMod {

 /**
  * Registers the book, the three equipment items, the gear items, every gun in GUNS, the essence,
  * the tonics and the armor, medieval and family weapon arrays. A new gun only needs to be added
  * to GUNS to be registered.
  */
 @SubscribeEvent public void items(RegistryEvent.Register<Item> register) {
   register.getRegistry().registerAll(BOOK,EquipmentData.RING,EquipmentData.AMULET,EquipmentData.SWORD);
   register.getRegistry().registerAll(GearItems.BRACELET,GearItems.BROOCH,GearItems.CAPE);
   register.getRegistry().registerAll(GUNS); register.getRegistry().register(ArtisanCraft.ESSENCE); register.getRegistry().registerAll(ArtisanCraft.TONICS); register.getRegistry().registerAll(ArsenalArmor.ITEMS); register.getRegistry().registerAll(MedievalWeapons.ITEMS); register.getRegistry().registerAll(FamilyWeapons.ITEMS);
  }
 /**
  * The named guns are kept as fields so other code can refer to them; PISTOL alone uses the
  * single-argument constructor.
  */
 public static final Item BOOK=new ItemSkillBook(),PISTOL=new ItemManaWeapon("mana_pistol"),RUNIC_PISTOL=new ItemManaWeapon("runic_pistol","Pistola Runica",0.02D,false),DUELIST_PISTOL=new ItemManaWeapon("duelist_pistol","Pistola Duelista",0.04D,false),RIFLE=new ItemManaWeapon("mana_rifle","Fuzil de Mana",0.06D,true),ARCANE_RIFLE=new ItemManaWeapon("arcane_rifle","Fuzil Arcano",0.08D,true),SIEGE_RIFLE=new ItemManaWeapon("siege_rifle","Fuzil de Cerco",0.10D,true);
 /**
  * Starts with the six named fields, then creates the remaining weapons inline, which can be
  * reached only through this array.
  */
 public static final Item[] GUNS={PISTOL,RUNIC_PISTOL,DUELIST_PISTOL,RIFLE,ARCANE_RIFLE,SIEGE_RIFLE,new ItemManaWeapon("marksman_rifle","Fuzil de Precisao",0.04D,true),new ItemManaWeapon("repeater_rifle","Fuzil Repetidor",0.02D,true),new ItemManaWeapon("heavy_rifle","Fuzil Pesado",0.06D,true),new ItemManaWeapon("compact_pistol","Pistola Compacta",0D,false),new ItemManaWeapon("silent_marksman_rifle","Fuzil de Precisao Silenciado",0.04D,true),new ItemManaWeapon("thunder_rifle","Fuzil Trovao",0.08D,true)
 ,new ItemManaWeapon("hunter_rifle","Fuzil de Caca",0.03D,true),new ItemManaWeapon("battle_rifle","Fuzil de Batalha",0.04D,true),new ItemManaWeapon("mana_carbine_rifle","Carabina de Mana",0.01D,true),new ItemManaWeapon("revolver_pistol","Revolver de Mana",0.03D,false),new ItemManaWeapon("flintlock_pistol","Pistola de Pederneira",0.02D,false),new ItemManaWeapon("heavy_pistol","Pistola Pesada",0.04D,false),
 new ItemManaWeapon("suppressed_pistol","Pistola Silenciada",0.01D,false),new ItemManaWeapon("handcannon_pistol","Canhao de Mao",0.05D,false),new ItemManaWeapon("arcane_bow","Arco Arcano",0.03D,true),new ItemManaWeapon("runic_crossbow","Besta Rúnica",0.04D,true)};
 /**
  * Forge injects Client on the client and Proxy on the dedicated server; its init runs last in
  * pre, after every handler is registered.
  */
 @SidedProxy(clientSide="br.gardalix.Client",serverSide="br.gardalix.Proxy") public static Proxy proxy;
 /**
  * Gear install and the config load come first, so the rules are set before the network and
  * services start. The weapons adapter forwards profile and blocked to Armament and
  * ArmamentEvents, and ArtisanCraft.produce is passed as the artisan callback, so its parameter
  * list must keep matching.
  */
 @Mod.EventHandler public void pre(FMLPreInitializationEvent event){GearItems.install();ArsenalRules.load(new File(event.getModConfigurationDirectory(),"gardalix.cfg"));ArmamentNetwork.init();ExoServices.registerWeapons(1,new ExoServices.Weapons(){public NBTTagCompound profile(ItemStack stack){return Armament.profile(stack);}public String blocked(EntityPlayerMP player,ItemStack stack){return ArmamentEvents.blocked(player,stack);}});ExoServices.registerArtisans(1,ArtisanCraft::produce);
  // The equipment service is registered under EncounterLoot's own version and passes roll and
  // outfit through unchanged.
  ExoServices.registerEquipment(EncounterLoot.VERSION,new ExoServices.Equipment(){public ItemStack roll(Random random,int level,int rating,int atmosphere){return EncounterLoot.roll(random,level,rating,atmosphere);}public ItemStack[] outfit(long seed,int atmosphere,int level){return EncounterLoot.outfit(seed,atmosphere,level);}});
  // Each handler instance is registered once here, so a new handler class must be added to this
  // list to receive events.
  MinecraftForge.EVENT_BUS.register(this);MinecraftForge.EVENT_BUS.register(new GearItems());MinecraftForge.EVENT_BUS.register(new Treasure());MinecraftForge.EVENT_BUS.register(new EquipmentEvents());MinecraftForge.EVENT_BUS.register(new ArsenalArmor());MinecraftForge.EVENT_BUS.register(new ArmorEffects());MinecraftForge.EVENT_BUS.register(new GunRecipes());MinecraftForge.EVENT_BUS.register(new MedievalWeapons());
  MinecraftForge.EVENT_BUS.register(new ArmamentEvents());
  MinecraftForge.EVENT_BUS.register(new FamilyRecipes());
  MinecraftForge.EVENT_BUS.register(new ShotAudio());
  MinecraftForge.EVENT_BUS.register(new ShotMechanics()); proxy.init();}
}
