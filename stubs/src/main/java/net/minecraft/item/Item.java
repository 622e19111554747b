// Stand-in for Minecraft 1.12.2 Item (with Forge's additions): stores its settings and gives the
// vanilla defaults for every hook the game calls.
package net.minecraft.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    public static final RegistryNamespaced<ResourceLocation, Item> field_150901_e = new RegistryNamespaced<>();
    protected static final UUID field_111210_e = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID field_185050_h = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    static final Map<Block, Item> BLOCK_ITEMS = new HashMap<>();
    /**
     * Starts empty here; Minecraft's Item registers lefthanded and cooldown getters in its
     * constructor.
     */
    private final Map<ResourceLocation, IItemPropertyGetter> properties = new HashMap<>();
    protected int maxStackSize = 64;
    private int maxDamage;
    protected boolean hasSubtypes;
    private CreativeTabs tab;
    private String unlocalizedName = "";

    public enum ToolMaterial {
        IRON(250, 2.0F);
        final int maxUses; final float damage;
        ToolMaterial(int maxUses, float damage) { this.maxUses = maxUses; this.damage = damage; }
    }

    /**
     * Gives null for a block with no item; Minecraft gives air.
     */
    public static Item func_150898_a(Block block) { return BLOCK_ITEMS.get(block); }
    public Item func_77655_b(String name) { unlocalizedName = name; return this; }
    public String func_77658_a() { return "item." + unlocalizedName; }
    public Item func_77625_d(int size) { maxStackSize = size; return this; }
    public Item func_77656_e(int damage) { maxDamage = damage; return this; }
    public int func_77612_l() { return maxDamage; }
    public Item func_77627_a(boolean subtypes) { hasSubtypes = subtypes; return this; }
    /**
     * Stack size is ignored here; Minecraft also counts an item with subtypes as damageable when
     * it stacks to one.
     */
    public boolean func_77645_m() { return maxDamage > 0 && !hasSubtypes; }
    public Item func_77637_a(CreativeTabs tab) { this.tab = tab; return this; }
    /**
     * The search tab never matches here; Minecraft also lists every item with a tab in the search
     * tab.
     */
    public boolean func_194125_a(CreativeTabs tab) { return tab != null && tab == this.tab; }
    public void func_185043_a(ResourceLocation key, IItemPropertyGetter getter) { properties.put(key, getter); }
    public IItemPropertyGetter func_185045_a(ResourceLocation key) { return properties.get(key); }

    /**
     * Always common here; Minecraft returns rare for an enchanted stack.
     */
    public EnumRarity func_77613_e(ItemStack stack) { return EnumRarity.COMMON; }
    public boolean func_77636_d(ItemStack stack) { return stack.func_77948_v(); }
    /**
     * Returns the translation key itself, where Minecraft returns the translated name.
     */
    public String func_77653_i(ItemStack stack) { return func_77658_a() + ".name"; }
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected) { }
    public void func_77622_d(ItemStack stack, World world, EntityPlayer player) { }
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) { }
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) { return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand)); }
    public int func_77626_a(ItemStack stack) { return 0; }
    public EnumAction func_77661_b(ItemStack stack) { return EnumAction.NONE; }
    public void onUsingTick(ItemStack stack, EntityLivingBase entity, int count) { }
    public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) { }
    public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity) { return stack; }
    public boolean onEntitySwing(EntityLivingBase entity, ItemStack stack) { return false; }
    public void onArmorTick(World world, EntityPlayer player, ItemStack stack) { }
    public String getArmorTexture(ItemStack stack, Entity entity, EntityEquipmentSlot slot, String type) { return null; }
    public ModelBiped getArmorModel(EntityLivingBase entity, ItemStack stack, EntityEquipmentSlot slot, ModelBiped fallback) { return null; }
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) { return HashMultimap.create(); }
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) { if (func_194125_a(tab)) items.add(new ItemStack(this)); }
    @Override public String toString() { return String.valueOf(getRegistryName()); }
}
