// Stand-in for Minecraft 1.12.2 Entity: position, box, motion, rotation, id, UUID and Forge's entity
// data; no physics.
package net.minecraft.entity;

import java.util.Collections;
import java.util.UUID;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class Entity {
    private static int nextId;
    private final int id = nextId++;
    protected UUID uuid = UUID.randomUUID();
    private final NBTTagCompound entityData = new NBTTagCompound();
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v, field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A, field_70130_N = 0.6F, field_70131_O = 1.8F;
    public int field_70173_aa, field_71093_bK, fire;
    public boolean field_70128_L, sneaking, invisible, inWater, wet;

    public Entity(World world) { field_70170_p = world; }
    public int func_145782_y() { return id; }
    public UUID func_110124_au() { return uuid; }
    public NBTTagCompound getEntityData() { return entityData; }
    public void func_70107_b(double x, double y, double z) { field_70165_t = x; field_70163_u = y; field_70161_v = z; }
    /**
     * The box is built from position and size on every call, while the game keeps a stored box
     * that moves with the entity.
     */
    public AxisAlignedBB func_174813_aQ() { double w = field_70130_N / 2; return new AxisAlignedBB(field_70165_t - w, field_70163_u, field_70161_v - w, field_70165_t + w, field_70163_u + field_70131_O, field_70161_v + w); }
    public Vec3d func_174791_d() { return new Vec3d(field_70165_t, field_70163_u, field_70161_v); }
    public float func_70047_e() { return field_70131_O * 0.85F; }
    /**
     * partialTicks is ignored here, while the game blends in the previous position for any value
     * other than 1.
     */
    public Vec3d func_174824_e(float partialTicks) { return new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v); }
    public Vec3d func_70040_Z() {
        float yaw = (float) Math.toRadians(-field_70177_z) - (float) Math.PI, pitch = (float) Math.toRadians(-field_70125_A);
        double horizontal = -Math.cos(pitch);
        return new Vec3d(Math.sin(yaw) * horizontal, Math.sin(pitch), Math.cos(yaw) * horizontal);
    }
    public double func_70092_e(double x, double y, double z) { double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z; return dx * dx + dy * dy + dz * dz; }
    public double func_70068_e(Entity other) { return func_70092_e(other.field_70165_t, other.field_70163_u, other.field_70161_v); }
    public boolean func_70089_S() { return !field_70128_L; }
    public boolean func_70067_L() { return false; }
    public void func_70106_y() { field_70128_L = true; }
    public boolean func_70093_af() { return sneaking; }
    public boolean func_82150_aj() { return invisible; }
    public boolean func_70090_H() { return inWater; }
    public boolean func_70026_G() { return wet || inWater; }
    public void func_70015_d(int seconds) { fire = Math.max(fire, seconds * 20); }
    public MinecraftServer func_184102_h() { return field_70170_p instanceof WorldServer ? ((WorldServer) field_70170_p).server : null; }
    public Iterable<ItemStack> func_184193_aE() { return Collections.emptyList(); }
    public void func_145747_a(ITextComponent message) { }
    public boolean func_70097_a(DamageSource source, float amount) { return false; }
    /**
     * An empty stack still spawns an item here, while the game returns null for it and sets a
     * pickup delay on the spawned item.
     */
    public EntityItem func_70099_a(ItemStack stack, float offsetY) {
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
        field_70170_p.func_72838_d(item);
        return item;
    }
    public void func_70014_b(NBTTagCompound tag) { }
    public void func_70037_a(NBTTagCompound tag) { }
    /** The game's per-tick update. */
    public void func_70071_h_() { field_70173_aa++; }
}
