// Stand-in for Minecraft 1.12.2 ItemStack: item, count, damage and tag; EMPTY holds air.
package net.minecraft.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);
    private final Item item;
    private int count, damage;
    private NBTTagCompound tag;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this(item, count, 0); }
    public ItemStack(Item item, int count, int damage) { this.item = item; this.count = count; this.damage = damage; }
    public ItemStack(NBTTagCompound nbt) {
        item = Item.field_150901_e.func_82594_a(new ResourceLocation(nbt.func_74779_i("id")));
        count = nbt.func_74762_e("Count"); damage = Math.max(0, nbt.func_74762_e("Damage"));
        if (nbt.func_74764_b("tag")) tag = nbt.func_74775_l("tag").func_74737_b();
    }

    public boolean func_190926_b() { return this == field_190927_a || item == null || item == Items.field_190931_a || count <= 0; }
    public Item func_77973_b() { return func_190926_b() ? Items.field_190931_a : item; }
    public int func_190916_E() { return func_190926_b() ? 0 : count; }
    public void func_190920_e(int size) { count = size; }
    public void func_190918_g(int amount) { count -= amount; }
    public int func_77960_j() { return damage; }
    public int func_77952_i() { return damage; }
    public void func_77964_b(int meta) { damage = Math.max(0, meta); }
    public boolean func_77984_f() { return !func_190926_b() && item.func_77645_m() && (tag == null || !tag.func_74767_n("Unbreakable")); }
    public boolean func_77942_o() { return !func_190926_b() && tag != null; }
    public NBTTagCompound func_77978_p() { return tag; }
    public void func_77982_d(NBTTagCompound nbt) { tag = nbt; }
    public boolean func_77948_v() { return tag != null && tag.func_150295_c("ench", 10).func_74745_c() > 0; }
    /**
     * A custom name under display/Name in the tag is ignored; Minecraft shows it first.
     */
    public String func_82833_r() { return func_77973_b().func_77653_i(this); }
    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        ResourceLocation name = item == null ? null : item.getRegistryName();
        nbt.func_74778_a("id", name == null ? "minecraft:air" : name.toString());
        // Count and Damage are int tags here; Minecraft writes them as byte and short tags.
        nbt.func_74768_a("Count", count); nbt.func_74768_a("Damage", damage);
        if (tag != null) nbt.func_74782_a("tag", tag.func_74737_b());
        return nbt;
    }
    public ItemStack func_77946_l() {
        if (func_190926_b()) return field_190927_a;
        ItemStack copy = new ItemStack(item, count, damage);
        if (tag != null) copy.tag = tag.func_74737_b();
        return copy;
    }
    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        if (a.func_190926_b() || b.func_190926_b()) return false;
        return a.item == b.item && a.count == b.count && a.damage == b.damage && (a.tag == null ? b.tag == null : a.tag.equals(b.tag));
    }
    /** The game's right click with this stack. */
    public ActionResult<ItemStack> func_77957_a(World world, EntityPlayer player, EnumHand hand) { return func_77973_b().func_77659_a(world, player, hand); }
    /** The game's end of an item use (eating finished). */
    public ItemStack func_77950_b(World world, EntityLivingBase entity) { return func_77973_b().func_77654_b(this, world, entity); }
    @Override public String toString() { return func_190916_E() + "x" + func_77973_b() + (tag == null ? "" : tag.toString()); }
}
