/*
 * Overrides Proxy hooks for the client. init loads two settings stores, registers the "arsenal"
 * options screen and three event-bus listeners, this object among them, so its model and color
 * handlers run during Forge's registry and color events. The model handlers register every variant
 * an item can show, then install mesh definitions that pick one variant per stack at render time
 * from VisualStyle, Appearance and ArsenalClientSettings. receive copies server rules into
 * ArsenalRules.
 */
package br.gardalix;

import br.exoapi.ExoServices;
import br.exomod.client.ExoMenuState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.block.model.ModelBakery;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class Client extends Proxy {
    /**
     * Only the entity that is the same object as field_71439_g gets a value; any other gets 0. The
     * duration check rejects empty channels and also avoids dividing by zero. For example,
     * duration 40 with 10 elapsed gives 0.25, while 60 elapsed is capped to 1.
     */
    @Override
    public float bowPull(EntityLivingBase base) {
        if(base != Minecraft.func_71410_x().field_71439_g) return 0f;
        NBTTagCompound pending = ExoMenuState.channel();
        if(pending.func_74762_e("duration") <= 0 || pending.func_74779_i("skill").isEmpty()) return 0f;
        return Math.min(1f,(float)ExoMenuState.channelElapsed() / pending.func_74762_e("duration"));
    }
    @Override
    public void init() {
        // The detail and engraving fields loaded from gardalix-client.cfg are read again each time
        // the mesh definitions in models and arsenalModels pick a model.
        ArmorArtSettings.load();ArsenalClientSettings.load(new java.io.File(Loader.instance().getConfigDir(),"gardalix-client.cfg"));
        // Screen id 1 reacts only to the name "arsenal". A parent that is not a GuiScreen becomes
        // null instead of being cast.
        ExoServices.registerClientScreens(1,(screen,parent) -> { if(screen.equals("arsenal")) Minecraft.func_71410_x().func_147108_a(new GuiArsenalOptions(parent instanceof GuiScreen?(GuiScreen)parent:null)); });
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.register(new ArmamentClient());
        // Registering this is what lets colors, models, arsenalModels and gunColors receive
        // events. The EnergyArmorLayer registered here is the instance with no renderer, whose
        // handlers attach the real layers.
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.register(this);net.minecraftforge.common.MinecraftForge.EVENT_BUS.register(new EnergyArmorLayer());}
    @Override
    public void receive(final NBTTagCompound packet) {
        // The assignments run inside the runnable handed to func_152344_a, not inline. Packet keys
        // differ from the field names: "reach" sets extendedReach, "occupied" sets occupiedDamage
        // and "damage" sets damageScale.
        Minecraft.func_71410_x().func_152344_a(() -> { GuiArsenalOptions.SERVER=packet.func_74737_b();ArsenalRules.twoHands=packet.func_74767_n("twoHands");ArsenalRules.requirements=packet.func_74767_n("requirements");ArsenalRules.extendedReach=packet.func_74767_n("reach");ArsenalRules.occupiedDamage=packet.func_74769_h("occupied");ArsenalRules.damageScale=packet.func_74769_h("damage");});}

    /**
     * The color is found by the name's position in EquipmentRoll.ELEMENTS, and a name that is not
     * listed gives 0xFFFFFF. The table holds 12 colors, so an element at position 12 or later
     * would index past its end.
     */
    public static int elementColor(String e) {
        final int[] c={6807019,16774056,12485613,11062144,16744522,12118271,4819941,13541995,16767071,7657582,14261743,15775113};
        int i=Arrays.asList(EquipmentRoll.ELEMENTS).indexOf(e); return i<0?0xFFFFFF:c[i];}

    @SubscribeEvent
    public void colors(ColorHandlerEvent.Item event) {
        // Layer 0 is the base color and layer 3 is the grip. Layer 1 is the element color on
        // accessories but the trim on other items. Every other layer falls back to the element
        // color read from the stack tag.
        event.getItemColors().func_186730_a((s,t)->{if(t==0)return Appearance.color(s);NBTTagCompound tg=EquipmentData.tag(s);if(t==1)return s.func_77973_b() instanceof GearItems.Accessory?elementColor(tg.func_74779_i("element")):Appearance.trim(s);return t==3?Appearance.grip(s):elementColor(tg.func_74779_i("element"));},EquipmentData.RING,EquipmentData.AMULET,EquipmentData.SWORD,GearItems.BRACELET,GearItems.BROOCH,GearItems.CAPE);
        event.getItemColors().func_186730_a((s,t)->t==0?Appearance.color(s):16777215,ArsenalArmor.ITEMS);}

    @SubscribeEvent
    public void models(ModelRegistryEvent event) {
        for(Item i:new Item[]{ArtisanCraft.ESSENCE,ArtisanCraft.TONICS[0],ArtisanCraft.TONICS[1],ArtisanCraft.TONICS[2]}) ModelLoader.setCustomModelResourceLocation(i,0,new ModelResourceLocation(i.getRegistryName(),"inventory"));
        for(Item item:new Item[]{EquipmentData.RING,EquipmentData.AMULET,EquipmentData.SWORD,GearItems.BRACELET,GearItems.BROOCH,GearItems.CAPE}) {
            // Each variant must be registered with ModelBakery so that it is baked. The mesh
            // definition then indexes the array by VisualStyle.index(s), which must lie in [0,
            // VisualStyle.COUNT).
            ModelResourceLocation[] all=new ModelResourceLocation[VisualStyle.COUNT];for(int e=0;e<VisualStyle.COUNT;e++)all[e]=new ModelResourceLocation("exoorigens:"+item.getRegistryName().func_110623_a()+VisualStyle.suffix(e),"inventory");
            // Only the sword gets a parallel sword_simple set. The lambda rereads detail and
            // engraving on every call, so changing them swaps models without registering anything
            // again.
            ModelBakery.registerItemVariants(item,all);if(item==EquipmentData.SWORD){ModelResourceLocation[] simple=new ModelResourceLocation[VisualStyle.COUNT];for(int e=0;e<VisualStyle.COUNT;e++)simple[e]=new ModelResourceLocation("exoorigens:sword_simple"+VisualStyle.suffix(e),"inventory");ModelBakery.registerItemVariants(item,simple);ModelLoader.setCustomMeshDefinition(item,s->(ArsenalClientSettings.detail==0||!ArsenalClientSettings.engraving?simple:all)[VisualStyle.index(s)]);}else ModelLoader.setCustomMeshDefinition(item,s->all[VisualStyle.index(s)]);}}

    @SubscribeEvent public void arsenalModels(ModelRegistryEvent event) {
        // special is computed once per item, from a fresh stack. A negative value gives 32
        // variants selected by Appearance.armor(s). Otherwise a single variant with suffix
        // 32+special serves every stack; for example, special 2 uses suffix(34).
        for(Item item:ArsenalArmor.ITEMS){int special=Appearance.special(new ItemStack(item));ModelResourceLocation[] all=new ModelResourceLocation[special<0?32:1];for(int i=0;i<all.length;i++)all[i]=new ModelResourceLocation("gardalix:"+item.getRegistryName().func_110623_a()+VisualStyle.suffix(special<0?i:32+special),"inventory");ModelBakery.registerItemVariants(item,all);ModelLoader.setCustomMeshDefinition(item,s->all[special<0?Appearance.armor(s):0]);}
        ModelResourceLocation book=new ModelResourceLocation("exomod:skill_book","inventory");ModelLoader.setCustomModelResourceLocation(ArsenalMod.BOOK,0,book);ModelLoader.setCustomMeshDefinition(ArsenalMod.BOOK,s->book);
        List<Item> weapons=new ArrayList<>();Collections.addAll(weapons,ArsenalMod.GUNS);Collections.addAll(weapons,MedievalWeapons.ITEMS);Collections.addAll(weapons,FamilyWeapons.ITEMS);
        // arcane_bow also bakes 3 pull stages × 2 detail levels, which is 6 pull models per style.
        // Every weapon then gets a full set and a _simple set, chosen the same way as the sword's.
        for(Item item:weapons){ if(item.getRegistryName().func_110623_a().equals("arcane_bow")){ List<ModelResourceLocation> pulls=new ArrayList<>(); for(int e=0;e<VisualStyle.COUNT;e++)for(int stage=0;stage<3;stage++)for(boolean simple:new boolean[]{false,true}) pulls.add(new ModelResourceLocation("gardalix:arcane_bow_pull"+stage+(simple?"_simple":"")+VisualStyle.suffix(e),"inventory")); ModelBakery.registerItemVariants(item,pulls.toArray(new ModelResourceLocation[0])); } ModelResourceLocation[] all=new ModelResourceLocation[VisualStyle.COUNT];for(int e=0;e<VisualStyle.COUNT;e++)all[e]=new ModelResourceLocation("gardalix:"+item.getRegistryName().func_110623_a()+VisualStyle.suffix(e),"inventory");ModelBakery.registerItemVariants(item,all);ModelResourceLocation[] simple=new ModelResourceLocation[VisualStyle.COUNT];for(int e=0;e<VisualStyle.COUNT;e++)simple[e]=new ModelResourceLocation("gardalix:"+item.getRegistryName().func_110623_a()+"_simple"+VisualStyle.suffix(e),"inventory");ModelBakery.registerItemVariants(item,simple);ModelLoader.setCustomMeshDefinition(item,s->(ArsenalClientSettings.detail==0||!ArsenalClientSettings.engraving?simple:all)[VisualStyle.index(s)]);}}

    @SubscribeEvent
    public void gunColors(ColorHandlerEvent.Item event) {
        // Weapons use the same layer mapping as colors but without the accessory case: 0 is color,
        // 1 is trim, 3 is grip and any other layer is the element color.
        event.getItemColors().func_186730_a((s,t)->t==0?Appearance.color(s):t==1?Appearance.trim(s):t==3?Appearance.grip(s):elementColor(EquipmentData.tag(s).func_74779_i("element")),ArsenalMod.GUNS);
        event.getItemColors().func_186730_a((s,t)->t==0?Appearance.color(s):t==1?Appearance.trim(s):t==3?Appearance.grip(s):elementColor(EquipmentData.tag(s).func_74779_i("element")),MedievalWeapons.ITEMS);
        event.getItemColors().func_186730_a((s,t)->t==0?Appearance.color(s):t==1?Appearance.trim(s):t==3?Appearance.grip(s):elementColor(EquipmentData.tag(s).func_74779_i("element")),FamilyWeapons.ITEMS);}}
