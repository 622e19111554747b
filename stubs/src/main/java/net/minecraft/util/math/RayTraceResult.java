// Stand-in for Minecraft 1.12.2 RayTraceResult: what a ray hit and where.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;

public class RayTraceResult {
    public enum Type { MISS, BLOCK, ENTITY }
    /**
     * Holds no side or block position, unlike the game's result.
     */
    public Type field_72313_a; public Vec3d field_72307_f; public Entity field_72308_g;
    public RayTraceResult(Type type, Vec3d hit) { field_72313_a = type; field_72307_f = hit; }
    public RayTraceResult(Entity entity) { this(entity, entity.func_174791_d()); }
    public RayTraceResult(Entity entity, Vec3d hit) { this(Type.ENTITY, hit); field_72308_g = entity; }
}
